package com.galneto.retail.dravavex.scan.barcode.scanner

import app.tagging.DataSource as RfidReaderDevice
import bibs.BibsSource as BarcodeScannerDevice
import scanner.barcode.Barcode2 as Barcode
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Opens and combines a stream of [BarcodeScannerDevice] and [RfidReaderDevice] devices to share.
 *
 * In case none of the available [RfidReaderDevice]s has its own barcode scanner,
 * the trigger of the first reader starts a scan on every PDA_BIBS barcode scanner.
 */
class BarcodeScannerSession(
    private val scanners: Flow<Set<BarcodeScannerDevice>>,
    private val readers: Flow<Set<RfidReaderDevice>>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    private var scope: CoroutineScope? = null
    private var sharedFlow: MutableSharedFlow<Barcode>? = null
    private val subscriptions = ConcurrentHashMap<BarcodeScannerDevice, Job>()
    private val triggerJobs = mutableListOf<Job>()

    /** Each trigger event starts one scan (fetchState) on the device. */
    private class TriggerEventCollector(private val device: BarcodeScannerDevice) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) = device.fetchState()
    }

    private suspend fun configureReaderToTriggerPdaBibsIfNeeded(
        readers: Set<RfidReaderDevice>,
        scanners: Set<BarcodeScannerDevice>
    ): Set<BarcodeScannerDevice> {
        triggerJobs.forEach { it.cancel() }
        triggerJobs.clear()
        if (readers.isNotEmpty()) {
            val readerHasScanner = readers.any { it.remoteStore != null }

            if (!readerHasScanner) {
                // Only the first reader's trigger drives the PDA_BIBS scanners.
                val reader = readers.first()
                val pdaBibsScanners = scanners.filter { it.type == BarcodeScannerDevice.BibsType.PDA_BIBS }
                pdaBibsScanners.forEach { device ->
                    triggerJobs += scope!!.launch {
                        // A reader without a trigger leaves the scanner without a collector.
                        @Suppress("UNCHECKED_CAST")
                        (reader.localStore?.open() as Flow<Any?>?)?.collect(TriggerEventCollector(device))
                    }
                }
            }
        }
        // The scanner set is returned unchanged; the trigger wiring only launches collectors as a
        // side effect.
        return scanners
    }

    /**
     * Sets up the actual collection of the flows.
     */
    @Synchronized
    private fun subscribeDevice(device: BarcodeScannerDevice): Job {
        return scope!!.launch {
            device.fetchBibs()
                .onCompletion { subscriptions.remove(device, coroutineContext.job) }
                .onEach { barcode ->
                    Timber.i("${device.name} scanned barcode: $barcode")
                    // With no replay or buffer, emit suspends until every current collector takes
                    // the barcode, and a barcode scanned while nobody collects is dropped.
                    sharedFlow!!.emit(barcode)
                }
                .catch { throwable ->
                    Timber.w("${device.name} threw ${throwable.message}, retrying...")
                    // The 200 ms pause keeps a device that fails at once from being reopened in a
                    // tight loop.
                    delay(200)
                    // onCompletion has already removed the device by the time catch runs, so this
                    // puts a new job back in its place and a failing device keeps being reopened
                    // until the scope is cancelled.
                    subscriptions[device] = subscribeDevice(device)
                }
                .collect()
        }
    }

    /**
     * Calling `close` destroys the shared flow and cancels all
     * ongoing jobs, so calling `open` again will start everything
     * from scratch.
     */
    @Synchronized
    fun close() {
        sharedFlow = null
        scope?.cancel()
        scope = null
        // Entries are removed here so that a later open() subscribes every device again.
        subscriptions.values.forEach { it.cancel() }
        subscriptions.clear()
    }

    /**
     * @return True if the scanner is currently open.
     */
    @Synchronized
    fun isOpen(): Boolean = sharedFlow != null

    /**
     * Opens the scanner.
     * Calling `open()` when there is already an ongoing subscription leads to an exception.
     */
    @Synchronized
    fun open(): Flow<Barcode> {
        // A second open() without close() throws IllegalStateException.
        check(sharedFlow == null) { "Call close() before calling open() again!" }

        // To work properly, we create a coroutine scope and a shared flow
        // to share this instance amongst all consumers. To clean up, call close().
        // Every collected event is triggered on this scope.
        scope = CoroutineScope(dispatcher)

        sharedFlow = MutableSharedFlow()

        return readers
            .combine(scanners, ::configureReaderToTriggerPdaBibsIfNeeded)
            .flatMapMerge { devices -> devices.asFlow() }
            .filter { device -> !subscriptions.containsKey(device) }
            .onEach { device -> if (scope?.isActive == true) subscriptions[device] = subscribeDevice(device) }
            .launchIn(scope!!)
            .run { sharedFlow!! }
    }

    companion object
}
