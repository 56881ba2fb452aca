package testsupport

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.LiveData
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import client.ApiClient
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.runBlocking
import storebackend.StoreBackend

/** Registers the app at the backend stand-in through the registration QR, as a run does first. */
fun registerAt(backend: StoreBackend, app: Application) {
    ApiClient.create(BuildInfo.getBuildInfo(), app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    val accounts = AccountRepositoryFactory.create(app, "com.galneto.retail.dravavex.provider", false)
    val service = AccountRepositoryFactory.createLoginInteractor(accounts)
    val qrCode = backend.url("/REG-0101-7QK4M2").toString()
    service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
    service.saveCredentials(accounts.systemId, qrCode, runBlocking { service.signUp(accounts.systemId, qrCode) })
}

/** The store st-0101 as the selected site; its sub-locations are found among its children. */
class SelectedStore(private val site: Site = Site().apply { id = "st-0101" }) : LocationRepository {
    override fun getSiteLiveData(): LiveData<*>? = null
    override fun setSite(site: Site?) = Unit
    override fun getSelectedSite() = site
    override fun getLocationId() = site.id
    override fun refresh() = Unit
    override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
    override fun findSite(id: String?) = if (id == site.id) site else site.children.firstOrNull { it.id == id }
    override fun getDefaultSite() = site
}
