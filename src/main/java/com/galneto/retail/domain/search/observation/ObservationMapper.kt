/*
 * Turns batches of EPC tag observations into ObservationModel lists graded by signal strength, and
 * publishes them on shared flows together with search-state changes and a nothing-in-range event.
 * Every mapped observation restarts one timer job held in processingJob, so the event fires only
 * after the timeout passes with no new observation. Deactivation cancels that timer and reports
 * NotSearching, and stop cancels it before the scope stops.
 */
package com.galneto.retail.domain.search.observation

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlin.math.abs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ObservationMapper(
    private val itemStaysAtTopTime: Long,
    private val currentTimeMillis: () -> Long = object : () -> Long {
        override fun invoke(): Long {
            return System.currentTimeMillis()
        }
    },
    private val searchResultUpdateTimeout: Long = 600L,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {

    // Holds the latest nothing-in-range timer; it is replaced but never reset to null, so it stays
    // non-null once any observation has been mapped.
    private var processingJob: Job? = null

    // These flows have no replay or buffer: emit suspends until every current collector takes the
    // value, and values emitted with no collector are dropped.
    private val _outputList = MutableSharedFlow<List<ObservationModel>>()
    val outputList: Flow<List<ObservationModel>>
        get() = _outputList

    private val _searchUsageStateChanges = MutableSharedFlow<SearchUsageState>()
    val searchUsageStateChanges: Flow<SearchUsageState>
        get() = _searchUsageStateChanges

    private val _nothingInRangeEvent = MutableSharedFlow<Unit>()
    val nothingInRangeEvent: Flow<Unit>
        get() = _nothingInRangeEvent

    suspend fun activateProcessing(isActive: Boolean) {
        if (!isActive) {
            cancelNothingInRangeTimer()
            updateListWithSearchUsageState(SearchUsageState.NotSearching())
            return
        }

        // Emits the empty starting list only until the first timer exists.
        if (processingJob == null) {
            emitOutputList(emptyList())
        }

        updateListWithSearchUsageState(SearchUsageState.Searching())
    }

    suspend fun processObservations(observations: List<EpcObservation>): Pair<Int, Int> {
        updateListWithSearchUsageState(SearchUsageState.Searching())

        val currentTime = currentTimeMillis()

        var nrProcessed = 0
        val newList = observations.map { epcObservation ->
            val observationModel = epcObservation.toObservationModel()

            // Older observations stay in the list but are marked NotSearching: with now at 10000
            // and a limit of 2000, a timestamp of 7500 is 2500 old and gets marked.
            if ((currentTime - epcObservation.timestamp) <= itemStaysAtTopTime) {
                nrProcessed++
            } else {
                observationModel.searchStatus = SearchUsageState.NotSearching()
            }

            observationModel
        }
            .sortedBy { it.searchStatus }

        emitOutputList(newList)

        // First is the count of fresh observations, second is the batch size.
        return Pair(nrProcessed, observations.size)
    }

    override fun stop() {
        // Cancels any pending nothing-in-range timer before the base class stops.
        processingJob?.cancel()
        super.stop()
    }

    // Integer division truncates toward zero, then negative results are clamped to 0: rssi -750
    // gives 1, -350 gives 5, -250 gives 6 and -1000 gives 0.
    private fun EpcObservation.toRangeIndex(): Int = maxOf(0, this.rssi / 100 + 8)

    private fun EpcObservation.toObservationModel(): ObservationModel {
        // Runs once per observation, so the timer restarts for each item in a batch and the last
        // item decides when it fires.
        startNothingInRangeTimer()

        // Intensity is worked out separately from the index: rssi -550 gives 1 - 200/400 = 0.5,
        // -750 gives 0.0, which is raised to 0.1, and -200 is capped at 1.0.
        val rangeIndex = toRangeIndex()
        // Maps the absolute RSSI linearly onto an intensity between 0.1 and 1.0
        val calculatedSearchIntensity =
            (1.0 - (abs(this.rssi.toInt()) - 350.0) / 400.0).toFloat().coerceIn(0.1f, 1.0f)
        // Stronger signals give higher indexes: -750 gives 1 and LabelPickedUp, -350 gives 5 and
        // LabelVeryClose, and an index of 6 or more, as from -250, gives Hit.
        val labelProximity = when (rangeIndex) {
            0, 1 -> LabelProximity.LabelPickedUp(calculatedSearchIntensity)
            2 -> LabelProximity.LabelClose(calculatedSearchIntensity)
            3 -> LabelProximity.LabelCloser(calculatedSearchIntensity)
            4 -> LabelProximity.LabelEvenCloser(calculatedSearchIntensity)
            5 -> LabelProximity.LabelVeryClose(calculatedSearchIntensity)
            else -> LabelProximity.Hit(calculatedSearchIntensity)
        }

        return ObservationModel(
            labelProximity,
            this,
        )
    }

    // Restarts the timer that signals when no observation arrived within the timeout
    private fun startNothingInRangeTimer() {
        cancelNothingInRangeTimer()

        // Runs in the mapper's own coroutine scope; cancelling it before the delay ends stops the
        // event from being sent.
        processingJob = launch {
            delay(searchResultUpdateTimeout)
            _nothingInRangeEvent.emit(Unit)
        }
    }

    private fun cancelNothingInRangeTimer() {
        processingJob?.cancel()
    }

    private suspend fun emitOutputList(observationModelList: List<ObservationModel>) {
        _outputList.emit(observationModelList)
    }

    suspend fun updateListWithSearchUsageState(searchStatus: SearchUsageState) {
        _searchUsageStateChanges.emit(searchStatus)
    }

    companion object {
        const val SEARCH_RESULT_UPDATE_INTERVAL: Long = 400L
        const val TIME_ITEM_STAYS_ACTIVE: Long = 2000L
    }
}
