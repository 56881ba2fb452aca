/*
 * Runs a preparation scan against a loaded search list. Reader EPC reads that pass the filter and
 * whose GTIN matches a search list item are buffered as observations. A periodic update loop trims
 * that buffer to a sliding time window and scores it with the tag scorer. It then stamps matching
 * items with their score and round and posts a sorted item list through LiveData. Reader
 * configuration is gated by a synchronized allow flag and is reapplied whenever the connected
 * reader changes, and stop detaches the reader observer and cancels the scan and timer jobs.
 */
package com.galneto.retail.domain.prepare.session

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.loading.searchlist.LoadingSearchListStatus
import com.galneto.retail.domain.searchlists.model.SearchListItemModel
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.domain.searchlists.repository.SearchListRepository
import com.galneto.retail.domain.searchlists.session.SearchListIntersection
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.tagscorer.TagScorer
import com.galneto.retail.tagscorer.model.TagObservation
import java.util.concurrent.CancellationException
import kotlin.comparisons.compareBy
import kotlin.comparisons.thenBy
import kotlin.comparisons.thenByDescending
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class PrepareSession(

    private val connectedReader: LiveData<RfidReaderV2>,
    private val searchListId: String,
    private val searchListRepository: SearchListRepository,
    private val tdt: TDT,
    private val tagScorer: TagScorer,
    private val filter: Filter,
    private val getCurrentTime: () -> Long,

    private val intersection: SearchListIntersection,

    private val updateIntervalDelayMs: Long = 300,
    private val updateCheckedStatusMs: Long = 2_000,
    private val updateWindowDelayMs: Long = 3_000,

    ioDispatcher: CoroutineDispatcher

    ) : CoroutineScopedStoppable(ioDispatcher) {

    /**
     * Number of finished update rounds; it is written into each scored item's scoreRound and lets
     * an empty list be posted only before the first round completes.
     */
    private var updateCount = 0
    private var updateTimerJob: Job? = null

    private var reader: RfidReaderV2? = null
    private var readerJob: Job? = null
    private var readerInteractionAllowed = false

    val searchList: LiveData<SearchListModel> = MutableLiveData()

    val searchListItems: LiveData<List<SearchListItemModel>> = MutableLiveData()

    /**
     * Buffer shared by the reader collector, the update loop and stopReading; additions, trimming
     * and clearing all happen under mutex.
     */
    private val observations = arrayListOf<EpcObservation>()
    private val mutex = Mutex()

    val onUnexpectedReaderErrorEvent: LiveData<Any> = SingleLiveEvent<Any>()

    /**
     * Stores the latest connected reader and retries configuration, which only takes effect while
     * reader interaction is allowed.
     */
    private val connectedReaderObserver = Observer<RfidReaderV2> {
        reader = it
        applyReaderConfiguration()
    }

    init {
        // Observed forever, so stop must remove this observer.
        connectedReader.safeObserveForever(connectedReaderObserver)
    }

    private fun publishSearchList() {
        intersection.loadedSearchList?.let {
            val updatedSearchList = it.copy(
                filteredExpectedItemCount = intersection.filteredItemsExpectedCount
            )
            (searchList as MutableLiveData<SearchListModel>).postValue(updatedSearchList)
        }
    }

    private fun publishSearchListItems() {
        val sortedItems = sortedFilteredItems()
        // After the first round an empty result is not posted, so a briefly empty window keeps the
        // last shown items; at updateCount 0, for example on load completion, an empty list is
        // still posted.
        if (sortedItems.isNotEmpty() || updateCount == 0) {
            (searchListItems as MutableLiveData<List<SearchListItemModel>>).postValue(sortedItems)
        }
    }

    private suspend fun addObservation(observation: EpcObservation) {
        val tdtGtin = tdt.gtinFromHex(observation.epcHex)
        // Reads whose GTIN is not in the search list are dropped before they reach the shared
        // buffer.
        val searchListItem = intersection.gtinToSearchListItemMap[tdtGtin]
            ?: return

        // The item records the read immediately outside the lock; only the shared buffer needs the
        // mutex.
        searchListItem.addObservation(observation, true)
        mutex.withLock {
            observations.add(observation)
        }
    }

    fun startUpdateTimer() {
        // Runs in this object's scope, so stopUpdateTimer or the scope's cancellation ends the
        // loop at its next suspension.
        updateTimerJob = launch {
            runUpdateLoop()
        }
    }

    // Recomputes the scores every updateIntervalDelayMs until the job is cancelled.
    private suspend fun runUpdateLoop() {
        while (true) {
            updateWindowAndScores()
            delay(updateIntervalDelayMs)
        }
    }

    fun stopUpdateTimer() {
        updateTimerJob?.cancel()
    }

    @VisibleForTesting
    suspend fun updateWindowAndScores() {
        val windowObservations = mutex.withLock {
            val now = getCurrentTime()
            // Sliding window: with updateWindowDelayMs 3000 and now 10000, a read stamped 6999 is
            // dropped and one stamped 7000 is kept.
            observations.retainAll { now - it.timestamp <= updateWindowDelayMs }
            // Scoring runs under the lock so the reader coroutine cannot append while the scorer
            // walks the list.
            tagScorer.scoredTagObservationList(observations)
        }

        windowObservations.forEach { scoreTagObservation(it) }

        publishSearchListItems()

        // Incremented only after publishing, so the first round stamps scoreRound 0 and each later
        // round one higher.
        updateCount++
    }

    private suspend fun scoreTagObservation(tagObservation: TagObservation) {
        val tdtGtin = tdt.gtinFromHex(tagObservation.epcHex)
        intersection.gtinToSearchListItemMap[tdtGtin]?.let { matchingModel ->
            matchingModel.score = tagObservation.readValue
            // A higher scoreRound ranks first in sortedFilteredItems, so items seen in the latest
            // round rise above items last scored earlier.
            matchingModel.scoreRound = updateCount

            // Items enter the filtered list only once they have been scored from a read.
            intersection.addFilteredItem(matchingModel, tdtGtin)
        }
    }

    private fun applyReaderConfiguration() {
        launch {
            // Uses the same monitor as allow and disallow, so the flag check and the configure
            // call cannot interleave with a flag change.
            synchronized(this@PrepareSession) {
                if (readerInteractionAllowed) {
                    reader?.configureForInventory(RfidInventoryType.PREPARE)
                }
            }
        }
    }

    fun allowReaderInteraction() {
        synchronized(this@PrepareSession) {
            readerInteractionAllowed = true
            // The launched coroutine takes the lock itself after this block releases it, so it
            // sees the flag set here.
            applyReaderConfiguration()
        }
    }

    fun disallowReaderInteraction() {
        synchronized(this@PrepareSession) { readerInteractionAllowed = false }
    }

    /**
     * With updateCheckedStatusMs 2000, an item checked at 1000 counts as expired from 3001 on.
     */
    private fun isCheckedExpired(searchListItemModel: SearchListItemModel) =
        searchListItemModel.checked && getCurrentTime() - searchListItemModel.lastCheckedAtTimestamp > updateCheckedStatusMs

    /**
     * With updateCheckedStatusMs 2000, an item unchecked at 1000 counts as recently unchecked
     * until 2999.
     */
    private fun isRecentlyUnchecked(searchListItemModel: SearchListItemModel) =
        !searchListItemModel.checked && getCurrentTime() - searchListItemModel.lastCheckedAtTimestamp < updateCheckedStatusMs

    /**
     * false sorts before true, so items neither expired-checked nor recently unchecked come first;
     * ties go to newer scoreRound, then higher score, then article option ascending with null
     * options first.
     */
    @Synchronized
    fun sortedFilteredItems(): List<SearchListItemModel> =
        intersection.filteredSearchListItems.sortedWith(
            compareBy<SearchListItemModel> { isCheckedExpired(it) || isRecentlyUnchecked(it) }
                .thenByDescending { it.scoreRound }
                .thenByDescending { it.score }
                .thenBy { it.article?.option }
        ).toList()

    suspend fun startLoading(): Flow<LoadingSearchListStatus> = intersection
        .startLoading()
        .onCompletion {
            // onCompletion runs whether the load flow ends normally or with an exception, so both
            // values are posted in either case.
            publishSearchList()
            publishSearchListItems()
        }

    private fun startReaderScan(reader: RfidReaderV2) {
        readerJob = launch {
            try {
                reader
                    .cycleCount()
                    .collect {
                        // Reads that arrive after the job is cancelled are ignored.
                        if (isActive) {
                            if (filter.isAllowedThrough(it.epcHex)) {
                                addObservation(it)
                            }
                        }
                    }
            } catch (exception: Exception) {
                Timber.e("Reader during prepare scan throws an exception: ${exception.message}")
                // Cancellation from stopReading is expected; any other exception raises a one-off
                // event so the UI can react.
                if (exception !is CancellationException) {
                    (onUnexpectedReaderErrorEvent as SingleLiveEvent<Any>).postValue(null)
                }
            }
        }
    }

    fun startReading() {
        // Cancels any earlier scan and empties the buffer, so a restart begins with an empty
        // window.
        stopReading()

        // Throws only when no reader has ever been observed; a known but disconnected reader is
        // skipped without an error.
        reader
            ?.let {
                if (it.isConnected()) {
                    startReaderScan(it)
                }
            }
            ?: throw IllegalStateException("startReading() called but there is no connected reader!")
    }

    fun stopReading() {
        try {
            readerJob?.cancel()
            readerJob = null
            // runBlocking holds the calling thread until the mutex is free, so the clear waits for
            // any update that is scoring.
            runBlocking { mutex.withLock { observations.clear() } }
        } catch (exception: CancellationException) {
            Timber.e("stopReading() failed; ${exception.message}")
        }
    }

    override fun stop() {

        // The observer is detached before the jobs are cancelled and before super.stop, so a late
        // reader change cannot launch a configuration attempt during shutdown.
        connectedReader.safeRemoveObserver(connectedReaderObserver)

        stopReading()
        stopUpdateTimer()
        super.stop()
    }

    fun toggleItemChecked(item: String) {
        launch {

            // When no filtered item matches, the exception is raised inside the launched
            // coroutine, not at the caller.
            intersection.filteredSearchListItems
                .find { it.item == item }?.apply {

                val previousValue = checked
                val newValue = !previousValue

                // Optimistic toggle: the item flips locally first, then the new state is persisted
                // together with the buffered observations; a persistence failure restores the
                // previous value with a fresh timestamp.
                try {
                    setChecked(checked = newValue, currentTimestamp = getCurrentTime())
                    searchListRepository.setCheckedItem(searchListId, item, checked, observations())
                } catch (e: SearchListException.FailedToPersistCheckEventException) {
                    setChecked(
                        checked = previousValue,
                        currentTimestamp = getCurrentTime()
                    )

                    Timber.w("Failed to persist check event; resetting to previous value ${e.message}")
                }
            } ?: throw IllegalStateException("You cannot tap on an item if it is not in the list: tapped on $item")
        }
    }

    /**
     * Returns the live buffer itself, read without taking the mutex.
     */
    @VisibleForTesting
    internal val observationsInCurrentWindow: List<EpcObservation>
        get() = observations
}
