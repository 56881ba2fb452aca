/*
 * Checks whether the current site has enough named offsite storage children and reports the
 * outcome, as a one-shot event when it does or as a Failed loading state otherwise. start launches
 * the check in viewModelScope, and viewState begins as an indeterminate loading state that changes
 * only when the check fails or finds too few storages.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class CheckOffsiteRequirementsViewModel(
    private val siteRepository: SiteRepository
) : StartableViewModel() {

    companion object {
        const val minimalRequiredSubLocations = 1
    }

    val viewState: LiveData<LoadingWidgetViewState> =
        MutableLiveData(LoadingWidgetViewState.Indeterminate(com.galneto.retail.dravavex.R.string.general_loading_general))

    /**
     * Fired at most once per check, when the requirement is met, and viewState stays in its
     * loading state in that case.
     */
    val onLoadingDoneEvent: LiveData<Unit> = SingleLiveEvent()

    override fun start() {
        viewModelScope.launch {
            try {
                if (hasOffsiteStorage()) {
                    (onLoadingDoneEvent as SingleLiveEvent<Unit>).call()
                } else {
                    showNoOffsiteStorages()
                }
            } catch (e: Exception) {
                // Any exception from the repository or the check ends in the general error state,
                // not the no-storages message.
                showLoadingFailed()
            }
        }
    }

    private suspend fun hasOffsiteStorage(): Boolean {
        val currentSite = siteRepository.getCurrentSite()
        val children = currentSite.children
        // For example, two OFFSITE_STORAGE children, one with a null name, leave one match, which
        // meets the minimum of 1.
        val offsiteChildren = children.filter { site ->
            site.subtype == Site.SubType.OFFSITE_STORAGE && site.name != null
        }
        return offsiteChildren.size >= minimalRequiredSubLocations
    }

    private fun showLoadingFailed() {
        (viewState as MutableLiveData<LoadingWidgetViewState>)
            .postValue(LoadingWidgetViewState.Failed(com.galneto.retail.dravavex.R.string.general_error_result))
    }

    private fun showNoOffsiteStorages() {
        (viewState as MutableLiveData<LoadingWidgetViewState>)
            .postValue(LoadingWidgetViewState.Failed(com.galneto.retail.dravavex.R.string.offsite_menu_no_offsite_storages))
    }
}
