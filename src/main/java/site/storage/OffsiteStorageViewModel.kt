/*
 * Checks, when release() runs, whether the selected site has offsite storage and reports the
 * outcome. The loading state starts as Indeterminate. A matching child site fires singleLiveEvent,
 * no match posts one Failed message, and any exception posts a different one.
 */
package site.storage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.launch
import sync.SyncState

class OffsiteStorageViewModel(private val siteRepository: SiteViewModel) : BaseViewModel() {

    private val _loadingState: MutableLiveData<SyncState> =
        MutableLiveData(SyncState.Indeterminate(ResourceIds.resourceId2131886717))

    val loadingState: LiveData<SyncState> get() = _loadingState

    val singleLiveEvent = SingleLiveEvent<Unit>()

    override fun release() {
        viewModelScope.launch {
            try {
                if (hasOffsiteStorageSites()) {
                    singleLiveEvent.setNullValue()
                } else {
                    hideLoading()
                }
            } catch (e: Exception) {
                showLoading()
            }
        }
    }

    private suspend fun hasOffsiteStorageSites(): Boolean {
        val site = siteRepository.loadSelectedSite()
        // A child counts only if its subtype is OFFSITE_STORAGE and its name is non-null; a site
        // without children gives false.
        return site.children.any {
            it.subtype == Site.SubType.OFFSITE_STORAGE && it.name != null
        }
    }

    /**
     * Posts Failed with the message used when loading the site throws.
     */
    private fun showLoading() {
        _loadingState.postValue(SyncState.Failed(ResourceIds.resourceId2131886695))
    }

    /**
     * Posts Failed with the message used when no child site qualifies.
     */
    private fun hideLoading() {
        _loadingState.postValue(SyncState.Failed(ResourceIds.resourceId2131887131))
    }

    companion object
}
