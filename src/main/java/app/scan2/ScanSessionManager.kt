package app.scan2

import app.navigation2.ScreenOpener
import app.tagging.DataSource
import bibs.BibsSource
import io.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import scanner.barcode.Barcode2

/**
 * Manages scanner/reader lifecycle and emits barcodes.
 */
class ScanSessionManager(
    private val scanners: Flow<Set<BibsSource>>,
    private val readers: Flow<Set<DataSource>>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    private var scope: CoroutineScope? = null
    private var channel: MutableSharedFlow<Barcode2>? = null
    /**
     * Holds at most one live scan job per scanner, so a scanner seen again in a later emission is
     * not started twice.
     */
    private val jobsByItem = ConcurrentHashMap<BibsSource, Job>()
    private val triggerJobs = mutableListOf<Job>()

    @Synchronized
    fun close() {
        channel = null
        scope?.cancel()
        scope = null
        jobsByItem.values.forEach { it.cancel() }
        jobsByItem.clear()
    }

    @Synchronized
    fun isOpen(): Boolean = channel != null

    @Synchronized
    fun open(): Flow<Barcode2> {
        // Opening twice without close() throws IllegalStateException.
        check(channel == null) { "Call close() before calling open() again!" }
        val newScope = CoroutineScope(dispatcher)
        scope = newScope
        // With no replay or buffer, emit waits for every current collector, and barcodes emitted
        // while nobody collects are dropped.
        val newChannel = MutableSharedFlow<Barcode2>()
        channel = newChannel

        // Coordinate scanner fetch state based on reader availability
        val scannersFlow = combine(readers, scanners, ::configureReaderToTriggerPdaBibsIfNeeded)
            .flatMapMerge { it.asFlow() }

        // Start a scan job for every scanner that has none yet
        scannersFlow.filter { !jobsByItem.containsKey(it) }.onEach { bibs ->
            if (scope?.isActive == true) jobsByItem[bibs] = startScanJob(bibs)
        }.launchIn(newScope)

        return newChannel
    }

    /**
     * If no reader has a remote store and the first reader is not an RFD2000,
     * every PDA_BIBS scanner is triggered whenever that reader's local store
     * reports the matching state. The scanners are always returned unchanged.
     */
    private suspend fun configureReaderToTriggerPdaBibsIfNeeded(
        readers: Set<DataSource>,
        scanners: Set<BibsSource>,
    ): Set<BibsSource> {
        triggerJobs.forEach { it.cancel() }
        triggerJobs.clear()
        // With no readers, nothing is triggered and the scanners pass through.
        if (readers.isNotEmpty()) {
            // Readers with a remote store need no triggering.
            if (readers.any { it.remoteStore != null }) {
                return scanners
            }

            // Only this one reader is checked and observed; which reader comes first depends on
            // the set's iteration order.
            val reader = readers.first()
            // RFD2000 readers are left as they are.
            val isRfd2000 = reader.name.contains("RFD2000")
            if (isRfd2000) {
                return scanners
            }

            // Only PDA_BIBS scanners are triggered by the reader.
            val disabled = scanners
                .filter { it.type == BibsSource.BibsType.PDA_BIBS }
            // Each watcher runs in the session scope, so close() cancels it.
            triggerJobs += disabled.map {bibs ->
                scope!!.launch {
                    // A reader without a local store makes the watcher end at once.
                    reader.localStore?.open()?.collect { state ->
                        if (state == ScreenOpener.NoOpHolder.instance) bibs.fetchState()
                    }
                }
            }
        }
        return scanners
    }

    @Synchronized
    private fun startScanJob(bibs: BibsSource): Job =
        scope!!.launch {
            // onCompletion sits upstream of catch, so this job's own map entry is removed on
            // success, failure or cancel before catch stores the replacement job; a job of a
            // later session stored under the same scanner is left in place.
            @Suppress("UNCHECKED_CAST") (bibs.fetchBibs() as Flow<Barcode2>)
                .onCompletion { jobsByItem.remove(bibs, coroutineContext.job) }
                .onEach { barcode -> 
                    Logger.info("${bibs.name} scanned barcode: $barcode")
                    channel!!.emit(barcode)
                }
                // Restart the scan job after a short pause on failure
                .catch { err ->
                    Logger.warn("${bibs.name} threw ${err.message}, retrying...")
                    // Waits 200 ms before each restart, with no limit on the number of retries.
                    delay(200)
                    jobsByItem[bibs] = startScanJob(bibs)
                }
                .collect()
        }

    companion object
}
