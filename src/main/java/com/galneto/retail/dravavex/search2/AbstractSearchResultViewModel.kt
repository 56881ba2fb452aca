/*
 * Turns a search session's RFID observations into list results and in-range and total counts for
 * the UI. start() starts the session, then launches three collectors. Throttled observation
 * outputs are merged into a running list and passed to the mapper. The reader-active flag gates
 * that processing and resets the counts when it turns off, and nothing-in-range events reset the
 * counts too. An atomic flag, shared between collectors, holds whether processing is active.
 * onCleared stops the mapper and the session, while onPause and onResume toggle reader
 * interaction.
 */
package com.galneto.retail.dravavex.search2

import androidx.annotation.RestrictTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.coroutines.throttleLatest
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.domain.search.observation.ObservationMapper
import com.galneto.retail.domain.search.observation.SearchResultModel
import com.galneto.retail.domain.search.observation.SearchUsageState
import com.galneto.retail.domain.search.session.SearchSession
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class AbstractSearchResultViewModel(
    private val session: SearchSession,
    private val observationMapper: ObservationMapper,
    dispatcher: CoroutineDispatcher,
    private val updateInterval: Long = 400
) : StartableViewModel() {

    private val _showSearchHelperAnimation = MutableLiveData(true)
    val showSearchHelperAnimation = _showSearchHelperAnimation as LiveData<Boolean>

    private val _quantitiesViewState = MutableLiveData<QuantitiesViewState>()
    val quantitiesViewState = _quantitiesViewState as LiveData<QuantitiesViewState>

    /**
     * Emits a new model whenever either the mapper's list or its usage state changes, pairing the
     * latest value of each.
     */
    val searchResult = combine(
        observationMapper.outputList, observationMapper.searchUsageStateChanges
    ) { list, searchUsageState ->
        SearchResultModel(list, searchUsageState)
    }

    /**
     * Built on the injected dispatcher, and only observeNothingInRange launches into it.
     */
    private val scope = CoroutineScope(dispatcher)

    /**
     * Accumulates observations seen while processing is active, newest first, and its size is the
     * total quantity.
     */
    private val observations = mutableListOf<EpcObservation>()
    private val processingActive = AtomicBoolean(false)

    private fun collectObservations() {
        // Outputs are throttled by updateInterval (400 by default) before being merged.
        session.observationOutputs
            .throttleLatest(updateInterval)
            .onEach { outputs ->
                if (processingActive.get()) {
                    // Removing and then inserting at index 0 moves re-seen observations to the
                    // front without duplicating them, using EpcObservation equality. For example,
                    // list [A,B] with outputs [B,C] becomes [B,C,A].
                    observations.removeAll(outputs)
                    observations.addAll(0, outputs)
                    // A copy is passed, so the mapper does not see later changes to the list, and
                    // the returned pair is read as (in range, total).
                    postQuantities(observationMapper.processObservations(observations.toList()))
                }
            }.launchIn(viewModelScope)
    }

    private fun observeReaderActive() {
        session.isReaderActive()
            .onEach {
                // Set before the mapper is told, so collectObservations stops merging as soon as
                // the reader goes inactive.
                processingActive.set(it)
                if (it) {
                    hideSearchHelperAnimation()
                } else {
                    resetQuantities()
                }
                observationMapper.activateProcessing(it)
            }.launchIn(viewModelScope)
    }

    private fun observeNothingInRange() {
        observationMapper.nothingInRangeEvent
            .onEach {
                observationMapper.updateListWithSearchUsageState(SearchUsageState.NothingInRange())
                resetQuantities()
            }.launchIn(scope)
    }

    private fun resetQuantities() {
        // In-range drops to zero, while the total keeps the accumulated observation count.
        _quantitiesViewState.postValue(QuantitiesViewState(0, observations.size))
    }

    private fun postQuantities(quantityPair: Pair<Int, Int>) {
        _quantitiesViewState.postValue(
            QuantitiesViewState(quantityPair.first, quantityPair.second)
        )
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public override fun onCleared() {
        observationMapper.stop()
        session.stop()
        super.onCleared()
    }

    override fun start() {
        // The session is started before any collector subscribes to its flows.
        session.start()
        collectObservations()
        observeNothingInRange()
        observeReaderActive()
    }

    private fun hideSearchHelperAnimation() {
        _showSearchHelperAnimation.postValue(false)
    }

    fun onPause() = session.disallowReaderInteraction()

    fun onResume() = session.allowReaderInteraction()
}
