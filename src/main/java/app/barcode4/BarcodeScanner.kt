/*
 * Adapts a reader's built-in barcode engine to BarcodeScannerBase. A listener registered on the
 * event handler parses scan callbacks and pushes barcodes into a shared flow. Collecting that flow
 * switches scanning on, and ending the collection switches it off. A disconnect event unregisters
 * the listener and cancels the scope that owns the disconnect watcher.
 */
package app.barcode4

import app.battery2.CallbackDispatcher
import com.galneto.retail.components.hal.barcode.BarcodeScannerException
import driver.bluebird.ReaderEventHandler
import events.DisconnectEvent
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import rfid.BaseReader
import scanner.Barcode
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.BibsDeviceType

class BarcodeScanner(
    private val reader: BaseReader,
    messageReceiver: ReaderEventHandler,
    override val name: String,
    disconnectEvent: Flow<DisconnectEvent>
) : BarcodeScannerBase() {

    override val deviceType = BibsDeviceType.READER_BIBS

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * tryEmit never suspends. A slow collector sees only the newest pending barcode, and with no
     * collector the barcode is discarded.
     */
    private val scanEvents = MutableSharedFlow<Barcode>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val scanListener = ScanListener()

    init {
        messageReceiver.addListener(scanListener)
        // An init failure is only logged, so construction still succeeds.
        runCatching { reader.initBarcode(2) }.onFailure { Logger.error("Init barcode scanner failed", it) }

        // This collection runs inside the scope it cancels, so the first disconnect also ends the
        // watching, and the scope cannot launch anything afterwards.
        disconnectEvent.onEach {
            messageReceiver.removeListener(scanListener)
            scope.cancel()
        }.launchIn(scope)
    }

    /**
     * Scanning is enabled when collection starts. When collection ends, whether by cancellation,
     * completion or an exception, the scanner is closed and any exception reaches the collector.
     */
    override fun scanEventFlow(): Flow<Barcode> {
        return scanEvents
            .onStart { enableScannerInternal() }
            .onCompletion { closeScannerInternal() }
    }

    override fun start() {
        startSoftScan()
    }

    private fun closeScannerInternal() {
        Logger.info("Closing barcode scanner")

        // Failures while switching off are ignored so that closing always finishes.
        runCatching {
            reader.setScanEnabled(false)
            reader.setMode(0)
        }
    }

    private fun enableScannerInternal() {
        val result = runCatching {
            reader.setMode(1)
            reader.setScanEnabled(true)
        }

        // Enable failures are rethrown wrapped, so they escape onStart and end the collection with
        // that exception.
        result.exceptionOrNull()?.let { throw BarcodeScannerException(it) }
    }

    private fun startSoftScan() {
        Logger.info("Starting soft scan")

        bIsActive()
        runCatching { reader.setSoftTrigger(true) }
            .onFailure { Logger.error("Starting soft scan failed", it) }
    }

    private fun stopSoftScanInternal() {
        Logger.info("Stopping soft scan")

        bIsEnabled()
        runCatching { reader.setSoftTrigger(false) }
            .onFailure { Logger.error("Stopping soft scan failed", it) }
    }

    internal inner class ScanListener : CallbackDispatcher() {

        override fun onCode4(codeId: Int, aimId: Int, obj: Any?) {
            // Callbacks with any other code id are ignored.
            when (codeId) {
                88 -> this.onScanResult(obj)
                86 -> this.onTriggerPressed()
            }
        }

        private fun onScanResult(rawData: Any?) {
            bIsEnabled()

            // A String the parser rejects is dropped silently, while null or non-String data stops
            // the soft scan.
            when (rawData) {
                is String -> {
                    BarcodeParser.parse(rawData)?.let {
                        Logger.info("Barcode scanned: $it")
                        scanEvents.tryEmit(it)
                    }
                }
                else -> stopSoftScanInternal()
            }
        }

        private fun onTriggerPressed() {
            Logger.info("Barcode scanner trigger pressed")

            bIsActive()
        }
    }
}
