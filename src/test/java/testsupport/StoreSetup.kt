package testsupport

import android.app.Application
import androidx.lifecycle.LiveData
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.domain.LocationProviderModule
import storebackend.StoreBackend
import app.location.LocationRepository
import com.galneto.retail.dravavex.domain.model.Site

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

/** The app registered and synced ([appWithArticles]) with st-0101 as the selected store. */
fun StoreBackend.appAtStore(): Application {
    val app = appWithArticles()
    LocationProviderHolder.installProvider(SelectedStore())
    LocationProviderModule.init(app)
    return app
}

/** Undoes [appAtStore]: no articles, no store, and no location module (the app's init keeps its first one). */
fun leaveStore() {
    forgetArticles()
    LocationProviderHolder.installProvider(null)
    LocationProviderModule::class.java.getDeclaredField("instance")
        .apply { isAccessible = true }.set(null, null)
}
