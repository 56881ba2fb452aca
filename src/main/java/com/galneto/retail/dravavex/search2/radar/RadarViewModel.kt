/*
 * Turns the shared search result stream into a single ObservationModel LiveData for the radar.
 * After the base start(), every emission is collected on viewModelScope and posted to observation.
 * Only the first result is shown, with its search status merged from the latest usage state. An
 * empty result list posts a placeholder observation that carries the usage state and an empty EPC.
 */
package com.galneto.retail.dravavex.search2.radar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.search.observation.ObservationMapper
import com.galneto.retail.domain.search.observation.ObservationModel
import com.galneto.retail.domain.search.observation.SearchUsageState
import com.galneto.retail.domain.search.session.SearchSession
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.search2.AbstractSearchResultViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RadarViewModel(
    session: SearchSession,
    observationMapper: ObservationMapper,
    dispatcher: CoroutineDispatcher,
) : AbstractSearchResultViewModel(session, observationMapper, dispatcher) {

    private val observationData = MutableLiveData<ObservationModel>()
    val observation : LiveData<ObservationModel> get() {
        return observationData
    }

    private fun observeSearchResult() {
        // postValue is used because the flow may emit off the main thread on the injected
        // dispatcher.
        searchResult.onEach { searchResult ->
            if (searchResult.searchResultList.isNotEmpty()) {
                val model = searchResult.searchResultList.first()
                val searchUsageStatusChanged = searchResult.searchUsageStatusChanged
                // NotSearching and NothingInRange always overwrite the item's status; Searching
                // only replaces NotSearching, so an item at NothingInRange stays there when
                // Searching arrives.
                if (searchUsageStatusChanged is SearchUsageState.NotSearching || searchUsageStatusChanged is SearchUsageState.NothingInRange) {
                    model.searchStatus = searchResult.searchUsageStatusChanged
                } else if (searchUsageStatusChanged is SearchUsageState.Searching && model.searchStatus == SearchUsageState.NotSearching())  {
                    model.searchStatus = searchResult.searchUsageStatusChanged
                }
                observationData.postValue(model)
            } else {
                observationData.postValue(ObservationModel(searchResult.searchUsageStatusChanged, EpcObservation(
                    epcHex = "",
                )))
            }
        }.launchIn(viewModelScope)
    }


    /**
     * The base start runs first, before collection of its result flow begins.
     */
    override fun start() {
        super.start()
        observeSearchResult()
    }
}
