package testsupport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location.LocationRepository
import com.galneto.retail.dravavex.domain.model.Site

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
