/*
 * Binds an RFID reader to one search list. Tags that pass the filter are buffered with a
 * timestamp, and a rescan loop periodically scores the recent ones, writes quantities into
 * matching item models and publishes a sorted item list. The connected-reader observer records the
 * latest reader and sends PREPARE while the session is resumed. Reading starts only through
 * restartReading, and scanning only through startScan. Taps flip an item's found flag and persist
 * it, and stop detaches the observer and cancels both jobs.
 */
package app.expectedstock6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.action.ActionType
import app.flow3.ScopedWorker
import app.rfid.filter.ArticleFilter
import app.scoring.TagScorer
import app.scoring.result.ExpectedItem
import app.searchlists.SearchListRepository
import app.tdt.TdtModule
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import com.galneto.retail.domain.searchlists.SearchListException
import com.galneto.retail.domain.searchlists.model.SearchListItemModel
import com.galneto.retail.domain.searchlists.model.SearchListModel
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import reader2.EpcTag
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import searchlist.sync.SearchListSync
import java.util.concurrent.CancellationException

class SearchListSession(
    private val connectedReader: LiveData<RfidReaderInfo>,
    private val searchListId: String,
    private val searchListRepository: SearchListRepository,
    private val tdt: TdtModule,
    private val tagScorer: TagScorer,
    private val filter: ArticleFilter,
    private val getCurrentTime: () -> Long,
    private val intersection: SearchListSync,
    private val rescanDelayMillis: Long = 300L,
    private val staleMillis: Long = 2000L,
    private val windowMillis: Long = 3000L,
    ioDispatcher: CoroutineDispatcher
) : ScopedWorker(ioDispatcher) {
    /**
     * Counts completed recompute passes; each pass stamps it into updated models' expectedCount,
     * and publishItems uses zero to allow posting an empty list.
     */
    private var passCount = 0
    private var scanJob: Job? = null
    private var reader: RfidReaderInfo? = null
    private var readJob: Job? = null
    private var started = false
    /**
     * Written by the reader collector and trimmed by the rescan loop, so every access goes through
     * mutex.
     */
    private val pendingItems = mutableListOf<EpcTag>()
    private val mutex = Mutex()

    private val readerListener = Observer<RfidReaderInfo> { onReaderConnected(it) }

    val searchListLiveData: LiveData<SearchListModel> = MutableLiveData<SearchListModel>()
    val itemsLiveData: LiveData<List<SearchListItemModel>> = MutableLiveData<List<SearchListItemModel>>()
    val errorEvent: LiveData<Any> = SingleLiveEvent<Any>()

    init {
        connectedReader.observeOnMainAsync(observer = readerListener)
    }

    fun startScan() {
        scanJob = launch {
            rescanLoop()
        }
    }

    fun stopReading() {
        try {
            readJob?.cancel()
            readJob = null

            // Clearing runs in a new coroutine because withLock suspends, so the buffer can still
            // hold tags briefly after stopReading returns.
            launch { mutex.withLock { pendingItems.clear() } }
        } catch (e: CancellationException) {
            Logger.error("stopReading() failed; ${e.message}")
        }
    }

    fun stopScan() {
        scanJob?.cancel()
    }

    fun toggleItem(item: String) {
        launch {
            val model = intersection.searchListItems.find { it.item == item }

            // Throws IllegalStateException inside the launched coroutine when the tapped code is
            // not among the loaded items.
            check(model != null) {
                "You cannot tap on an item if it is not in the list: tapped on $item"
            }

            val previous = model.found

            try {
                model.restart(found = !previous, startedAt = getCurrentTime())

                searchListRepository.persistCheckEvent(searchListId, item, model.found, model.observations)
            } catch (e: SearchListException.FailedToPersistCheckEventException) {
                // Rollback restores the old found flag, but startedAt still gets a fresh time, so
                // the stale/fresh timing restarts.
                model.restart(found = previous, startedAt = getCurrentTime())

                Logger.warn("Failed to persist check event; resetting to previous value ${e.message}")
            }
        }
    }

    private suspend fun persistItemCheck(item: ExpectedItem) {
        val key = tdt.hexToGtin(item.code)
        // Scores for codes that map to no loaded item are dropped.
        val model = intersection.itemsByCode[key] ?: return

        model.apply {
            progress = item.quantity
            expectedCount = passCount
        }

        intersection.updateArticle(model, key)
    }

    suspend fun recomputeItems() {
        val results = mutex.withLock {
            val now = getCurrentTime()
            // With windowMillis 3000 and now 10000, a tag read at 6500 (age 3500) is removed,
            // while one read at 7000 (age exactly 3000) is kept.
            pendingItems.removeAll { now - it.timeMillis > windowMillis }
            tagScorer.score(pendingItems)
        }

        // Persisting runs outside the lock so the reader can keep adding tags meanwhile.
        for (r in results) {
            persistItemCheck(r)
        }

        publishItems()
        // Incremented after publishing, so the first pass publishes with passCount 0 and may post
        // an empty list.
        passCount++
    }

    /**
     * started is read by sendPrepare under the same monitor, so a pause cannot interleave with a
     * send.
     */
    fun onResume() = synchronized(this) {
        started = true

        sendPrepare()
    }

    fun onPause() = synchronized(this) {
        started = false
    }

    override fun stop() {
        connectedReader.removeObserverOnMain(readerListener)
        stopReading()
        stopScan()
        super.stop()
    }

    /**
     * States are computed once per item into an identity map, so the comparator sees fixed values
     * even as time advances during the sort. False sorts first, putting found items younger than
     * staleMillis and unfound items at least that old on top. With staleMillis 2000, an item found
     * 500 ms ago leads one found 2500 ms ago.
     */
    @Synchronized
    fun sortedItems(): List<SearchListItemModel> {
        val items = intersection.searchListItems.toList()
        val states = java.util.IdentityHashMap<SearchListItemModel, Boolean>()
        items.forEach { states[it] = isCheckedStale(it) || isUncheckedFresh(it) }
        val stateComparator = compareBy<SearchListItemModel> { states.getValue(it) }

        return items
            .sortedWith(
                stateComparator
                    .thenByDescending { it.expectedCount }
                    .thenByDescending { it.progress }
                    .thenBy { it.article?.option }
            )
            .toList()
    }

    /**
     * Errors from refresh are swallowed, and the current search list and items are published
     * instead.
     */
    suspend fun collectItems() = intersection
        .refresh()
        .catch {
            publishSearchList()
            publishItems()
        }

    private fun publishSearchList() {
        // Uses setValue, so this must run on the main thread.
        val list = intersection.searchList ?: return

        (searchListLiveData as MutableLiveData<SearchListModel>).value =
            list.copy(filteredExpectedItemCount = intersection.loadedCount)
    }

    private fun publishItems() {
        val list = sortedItems()

        // After the first pass an empty result is not posted, so observers keep the last non-empty
        // list.
        if (list.isNotEmpty() || passCount == 0) {
            (itemsLiveData as MutableLiveData<List<SearchListItemModel>>).postValue(list)
        }
    }

    private suspend fun addPendingItem(tag: EpcTag) {
        val key = tdt.hexToGtin(tag.epc)
        val model = intersection.itemsByCode[key] ?: return

        // The observation is recorded on the model immediately, before the tag enters the scoring
        // window.
        model.addObservation(tag, true)

        mutex.withLock {
            pendingItems.add(tag)
        }
    }

    private suspend fun rescanLoop() {
        while (true) {
            recomputeItems()
            delay(rescanDelayMillis)
        }
    }

    fun restartReading() {
        stopReading()

        // stopReading has already run, so with no observed reader this throws, and with a
        // disconnected reader nothing resumes.
        val currentReader = reader ?: error("startReading() called but there is no connected reader!")

        if (currentReader.isConnected()) {
            startReadingJob(currentReader)
        }
    }

    /**
     * Both checks use strict comparisons, so an age of exactly staleMillis counts as neither
     * stale-checked nor fresh-unchecked.
     */
    private fun isCheckedStale(model: SearchListItemModel) =
        model.found && (getCurrentTime() - model.startedAt) > staleMillis

    private fun isUncheckedFresh(model: SearchListItemModel) =
        !model.found && (getCurrentTime() - model.startedAt) < staleMillis

    private fun startReadingJob(rfidReader: RfidReaderInfo) {
        readJob = launch {
            try {
                rfidReader.tags.collect { tag ->
                    if (!isActive) return@collect

                    if (filter.evaluate(tag.epc)) {
                        addPendingItem(tag)
                    }
                }
            } catch (e: Exception) {
                Logger.error("Reader during prepare scan throws an exception: ${e.message}")

                // Cancellation from stopReading is only logged, while other failures post a null
                // error event.
                if (e !is CancellationException) {
                    (errorEvent as SingleLiveEvent<Any>).postValue(null)
                }
            }
        }
    }

    private fun sendPrepare() {
        launch {
            synchronized(this@SearchListSession) {
                if (started) {
                    reader?.send(ActionType.PREPARE)
                }
            }
        }
    }

    private fun onReaderConnected(reader: RfidReaderInfo) {
        // An existing readJob keeps collecting from the previous reader until restartReading
        // replaces it.
        this.reader = reader

        sendPrepare()
    }
}
