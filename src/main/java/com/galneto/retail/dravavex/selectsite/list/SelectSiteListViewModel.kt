/*
 * Loads the organization's sites and turns the result into view states and one-shot events.
 * release() posts Loading, clears stored sites, fetches the organization id and its sites, saves
 * them, and posts a state chosen by how many sites came back. Any exception in the fetch emits
 * dialogEvent and then posts Error. selectSite and retry only emit events for observers to act on.
 * Fields are exposed as read-only LiveData and cast back to mutable types inside this class.
 */
package com.galneto.retail.dravavex.selectsite.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.organization.OrganizationRepository
import kotlinx.coroutines.launch
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.site4.SiteRepository

class SelectSiteListViewModel(
    private val organizationRepository: OrganizationRepository,
    private val siteSyncRepository: SiteRepository
) : BaseViewModel() {

    val siteSelectedEvent: LiveData<String> = SingleLiveEvent<String>()
    val retryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val dialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val viewState: LiveData<SelectSiteListViewState> = MutableLiveData<SelectSiteListViewState>()

    /**
     * Assigns value directly, so it must run on the main thread, which viewModelScope's default
     * dispatcher provides.
     */
    private fun postViewState(widgetViewState: SelectSiteListViewState) {
        (viewState as MutableLiveData<SelectSiteListViewState>).value = widgetViewState
    }

    override fun release() {
        viewModelScope.launch {
            postViewState(SelectSiteListViewState.Loading)
            // Cleared before the fetch, so a fetch that fails leaves the store empty.
            siteSyncRepository.clearSites()
            try {
                val orgId = organizationRepository.getOrganizations().organizationId
                val sites = organizationRepository.fetchSites(orgId, null)
                siteSyncRepository.saveSites(sites)
                // Example: zero sites gives NoResults, one gives Done and three give ChooseSite.
                if (sites.isEmpty()) {
                    postViewState(SelectSiteListViewState.NoResults)
                } else if (sites.size == 1){
                    postViewState(SelectSiteListViewState.Done(sites))
                } else {
                    postViewState(SelectSiteListViewState.ChooseSite(sites))
                }
            } catch (e: Exception) {
                (dialogEvent as SingleLiveEvent<Unit>).call()
                postViewState(SelectSiteListViewState.Error)
            }
        }
    }

    fun selectSite(id: String) {
        (siteSelectedEvent as SingleLiveEvent<String>).value = id
    }

    fun retry() {
        (retryEvent as SingleLiveEvent<Unit>).call()
    }
}
