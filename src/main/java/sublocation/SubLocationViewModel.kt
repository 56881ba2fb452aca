/*
 * Drives sub-location selection. release() saves sites for the given sub-types in viewModelScope,
 * then either emits a site id at once or ends loading when two or more sites come back, and
 * selectLocation emits the chosen location id.
 */
package sublocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.launch

class SubLocationViewModel(
    private val subLocationTypes: List<Site.SubType>,
    private val siteRepository: SiteViewModel
): BaseViewModel() {

    /**
     * Starts true and is only cleared when saving yields two or more sites.
     */
    val loading: LiveData<Boolean> = MutableLiveData(true)
    val locationIdEvent: LiveData<String> = SingleLiveEvent<String>()
    val siteIdEvent: LiveData<String> = SingleLiveEvent<String>()

    override fun release() {
        viewModelScope.launch {
            // Read before saveSites is called, and its id is the fallback when saving returns no
            // sites.
            val current = siteRepository.loadSelectedSite()
            val result = siteRepository.saveSites(subLocationTypes)

            // With at most one site there is nothing to choose, so pick it (or the current one) directly
            if (result.size <= 1) {
                (siteIdEvent as SingleLiveEvent<String>).value = result.firstOrNull()?.id ?: current.id
            } else {
                (loading as MutableLiveData<Boolean>).value = false
            }
        }
    }

    fun selectLocation(locationId: String) {
        (locationIdEvent as SingleLiveEvent<String>).value = locationId
    }
}
