/*
 * Adapts a barcode device driver to the scanner base: construction enables a fixed set of barcode
 * types on the driver, and close and getName pass straight through to it. observeStatus runs two
 * flows that share one local connectJob, guarded by a lock on a per-call scope. Trigger releases
 * take the device down and schedule its return, while scanned barcodes bring it back at once.
 * Disconnecting releases the scanner before dropping the driver, and reconnecting connects the
 * driver before restoring the scanner.
 */
package reader.bibs

import bibs.driver.BibsDeviceDriver
import events.TriggerEvent
import kotlinx.coroutines.Dispatchers
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.BibsDeviceType

class BibsReader(private val deviceDriver: BibsDeviceDriver) : BarcodeScannerBase() {

    override val readerType = BibsDeviceType.READER_BIBS

    init {
        // Runs once per instance, so these 22 types are enabled on the driver before any flow is
        // observed.
        deviceDriver.enableBarcodeTypes(
            listOf(
                Barcode2.BarcodeType.TYPE_EAN_8,
                Barcode2.BarcodeType.TYPE_EAN_13,
                Barcode2.BarcodeType.TYPE_EAN_128,
                Barcode2.BarcodeType.TYPE_CODE_11,
                Barcode2.BarcodeType.TYPE_CODE_39,
                Barcode2.BarcodeType.TYPE_CODE_93,
                Barcode2.BarcodeType.TYPE_CODE_128,
                Barcode2.BarcodeType.TYPE_UPC_A,
                Barcode2.BarcodeType.TYPE_UPC_E,
                Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX,
                Barcode2.BarcodeType.TYPE_GS1_DATABAR,
                Barcode2.BarcodeType.TYPE_GS1_DATABAR_LIMITED,
                Barcode2.BarcodeType.TYPE_GS1_DATABAR_EXPANDED,
                Barcode2.BarcodeType.TYPE_IATA_2OF5,
                Barcode2.BarcodeType.TYPE_INTERLEAVED_2OF5,
                Barcode2.BarcodeType.TYPE_INDUSTRIAL_2OF5,
                Barcode2.BarcodeType.TYPE_MATRIX_2_OF_5,
                Barcode2.BarcodeType.TYPE_CODABAR,
                Barcode2.BarcodeType.TYPE_MSI,
                Barcode2.BarcodeType.TYPE_PDF_417,
                Barcode2.BarcodeType.TYPE_DATAMATRIX,
                Barcode2.BarcodeType.TYPE_QR_CODE,

            )
        )
    }

    private fun disconnectDevice() {
        releaseScanner()
        deviceDriver.disconnect()
    }

    /**
     * If connect throws, restoreScanner is not reached.
     */
    private fun reconnectDevice() {
        deviceDriver.connect()
        restoreScanner()
    }

    override fun close() = disconnectDevice()

    override fun getName(): String = deviceDriver.name

    /**
     * Watches the trigger: each release disconnects the device and reconnects it
     * after 10 seconds, or reconnects it at once when a reconnect is already pending.
     *
     * Returns the scanned barcodes; each barcode reconnects the device right away.
     */
    override fun observeStatus(): Flow<Barcode2> {
        // Each call gets its own scope and so its own connectJob; the scope object also serves as
        // the lock for every read and write of connectJob.
        val scope = CoroutineScope(Dispatchers.IO)
        var connectJob: Job? = null

        deviceDriver.getFlow()
            .filterIsInstance<TriggerEvent>()
            .filter { it.state == TriggerEvent.TriggerState.RELEASED }
            .onEach { synchronized(scope) {
                // Example with no reconnect pending: a release at 0 s disconnects and schedules a
                // reconnect at 10 s, and a second release at 4 s takes the else branch and
                // reconnects at once.
                if (connectJob == null) {
                    disconnectDevice()
                    connectJob = scope.launch {
                        delay(10.seconds)
                        synchronized(scope) {
                            // A job cancelled while it waits for the lock fails this check, so it
                            // cannot reconnect again after the else branch or a barcode already
                            // has.
                            if (isActive) {
                                reconnectDevice()
                                connectJob = null
                            }
                        }
                    }
                } else {
                    // Device is currently being restarted
                    connectJob?.cancel()
                    // Cleared so that the next release starts a fresh disconnect cycle.
                    connectJob = null
                    reconnectDevice()
                }
            } }
            // Reconnects only a device that a release left disconnected, not one closed since.
            .onCompletion { synchronized(scope) { if (connectJob != null) reconnectDevice() } }
            .launchIn(scope)

        // A scanned barcode cancels a pending reconnect and reconnects the device
        return deviceDriver.barcodeFlow
            .onEach {
                synchronized(scope) {
                    connectJob?.cancel()
                    connectJob = null
                    reconnectDevice()
                }
            }
            .onCompletion { scope.cancel() }
    }
}
