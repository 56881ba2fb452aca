package testsupport

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.domain.LocationProviderModule
import app.location.LocationRepository
import com.galneto.retail.dravavex.domain.model.Site
import storebackend.StoreBackend
import storebackend.registerApp

/** The store st-0101 as the selected site; its sub-locations are found among its children. */
class SelectedStore(private val site: Site = Site().apply { id = "st-0101" }) : LocationRepository {
    override fun getSiteLiveData(): LiveData<*>? = MutableLiveData(site)
    override fun setSite(site: Site?) = Unit
    override fun getSelectedSite() = site
    override fun getLocationId() = site.id
    override fun refresh() = Unit
    override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
    override fun findSite(id: String?) = if (id == site.id) site else site.children.firstOrNull { it.id == id }
    override fun getDefaultSite() = site
}

/** The app registered with this backend, with the store st-0101 "Store Leidseplein" selected. */
fun StoreBackend.appAtNamedStore(): android.app.Application {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    registerApp(app)
    LocationProviderHolder.installProvider(SelectedStore(Site().apply { id = "st-0101"; name = "Store Leidseplein" }))
    return app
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
