/*
 * Decides, once release is called, whether the selected site has enough sub-locations to open a
 * chooser dialog. The loading state stays indeterminate until then, and afterwards either
 * dialogEvent fires or the loading state becomes a failure message.
 */
package app.sublocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds
import app.site4.SiteViewModel
import kotlinx.coroutines.launch
import sync.SyncState as LoadingWidgetViewState

class SubLocationViewModel(
    private val siteRepository: SiteViewModel,
    private val subLocationTypes: List<String>,
) : BaseViewModel() {
    private val loadingState = MutableLiveData<LoadingWidgetViewState>(LoadingWidgetViewState.Indeterminate(ResourceIds.loadingText))
    private val dialogEvent = SingleLiveEvent<Unit>()

    // True when the site has at least two named children of one of the sub-location types.
    private suspend fun hasSubLocationChildren(): Boolean {
        // Loading suspends, and any exception it throws propagates to the catch in release.
        val site = siteRepository.loadSelectedSite()
        // Example: matching children named A, unnamed and B count as two, so the result is true.
        return site
            .children
            .filter { it.subtype in subLocationTypes }
            .filter { it.name != null }
            .size >= 2
    }

    override fun release() {
        viewModelScope.launch {
            try {
                if (hasSubLocationChildren()) {
                    dialogEvent.setNullValue()
                } else {
                    loadingState.value = LoadingWidgetViewState.Failed(ResourceIds.noSubLocationsText)
                }
            } catch (e: Exception) {
                // Any loading exception maps to a generic error text, distinct from the
                // no-sub-locations text used when loading succeeds.
                loadingState.value = LoadingWidgetViewState.Failed(ResourceIds.loadingErrorText)
            }
        }
    }

    /**
     * The getters expose the private mutable holders as read-only LiveData.
     */
    fun getDialogEvent(): LiveData<Unit> = dialogEvent

    fun getLoadingState(): LiveData<LoadingWidgetViewState> = loadingState

    companion object
}
