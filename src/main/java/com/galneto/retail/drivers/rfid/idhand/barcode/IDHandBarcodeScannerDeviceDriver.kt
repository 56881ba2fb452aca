package com.galneto.retail.drivers.rfid.idhand.barcode

import com.galneto.retail.drivers.rfid.idhand.IDHandDeviceDriver
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.barcode.ScannerType
import com.galneto.retail.hal.rfid.TriggerEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class IDHandBarcodeScannerDeviceDriver(
    private val deviceDriver: IDHandDeviceDriver,
) : BarcodeScannerDeviceDriver() {

    private val scannerType = ScannerType.READER_BIBS

    init {
        deviceDriver.configureBarcodeTypes(
            listOf(
                Barcode.Type.TYPE_EAN_8,
                Barcode.Type.TYPE_EAN_13,
                Barcode.Type.TYPE_EAN_128,
                Barcode.Type.TYPE_CODE_11,
                Barcode.Type.TYPE_CODE_39,
                Barcode.Type.TYPE_CODE_93,
                Barcode.Type.TYPE_CODE_128,
                Barcode.Type.TYPE_UPC_A,
                Barcode.Type.TYPE_UPC_E,
                Barcode.Type.TYPE_GS1_DATAMATRIX,
                Barcode.Type.TYPE_GS1_DATABAR,
                Barcode.Type.TYPE_GS1_DATABAR_LIMITED,
                Barcode.Type.TYPE_GS1_DATABAR_EXPANDED,
                Barcode.Type.TYPE_IATA_2OF5,
                Barcode.Type.TYPE_INTERLEAVED_2OF5,
                Barcode.Type.TYPE_INDUSTRIAL_2OF5,
                Barcode.Type.TYPE_MATRIX_2_OF_5,
                Barcode.Type.TYPE_CODABAR,
                Barcode.Type.TYPE_MSI,
                Barcode.Type.TYPE_PDF_417,
                Barcode.Type.TYPE_DATAMATRIX,
                Barcode.Type.TYPE_QR_CODE,
            )
        )
    }

    /**
     * Busy is set before the reader starts, and idle only after it stops, so the status covers the
     * whole active period.
     */
    private fun startScanning() {
        markBusy()
        deviceDriver.startReadingBarcode()
    }
    private fun stopScanning() {
        deviceDriver.stopReadingBarcode()
        markIdle()
    }

    override fun config(config: Map<String, String>) {
        TODO("Not yet implemented")
    }

    override fun open(): Flow<Barcode> {
        // Launch a scope to keep track of button presses
        val scope = CoroutineScope(Dispatchers.IO)
        // Shared scan state for the trigger listener, the timeout and the barcode flow: null means
        // idle, non-null means a scan is running with a timeout armed.
        var job: Job? = null

        // Listen for release events
        deviceDriver.events
            .filterIsInstance<TriggerEvent>()
            .filter { it.state == TriggerEvent.State.RELEASED }
            .onEach {
                // Use the intermediate job reference to remember the state
                when (job) {
                    // Start scanning if there is no existing job
                    null -> {
                        startScanning()
                        // After the start of scanning, mark a job that won't be the null case
                        job = scope.launch {
                            // Timeout for scanning
                            delay(10.seconds)
                            // Once more than 10 sec has elapsed, stop scanning
                            stopScanning()
                            // Reset the job var to the null case once scanning is done
                            job = null
                        }
                    }
                    // If there is an existing job, cancel it, stop scanning and clear job ref
                    else -> {
                        // Cancelling first keeps the old timeout from calling stopScanning again
                        // later or clearing a job set by a newer press.
                        job?.cancel()
                        job = null
                        stopScanning()
                    }
                }
            }
            // When the scanner stops listening (flow collection stopped), stop scanning
            .onCompletion {
                // Runs when the scope is cancelled, so the reader is stopped even if a scan is
                // still running.
                stopScanning()
            }
            .launchIn(scope)

        // A barcode ends the current scan: the pending timeout is cancelled and the reader
        // stopped. Ending collection cancels the scope, which also completes the trigger listener
        // and stops the reader once more.
        return deviceDriver.readBarcodes()
            // When barcode scan started the job is still active and job won't be null, so scanning can be stopped and
            // job cancelled
            .onEach {
                job?.cancel()
                job = null
                stopScanning()
            }
            // When the scanner stops listening (flow collection stopped), stop the listener flow
            .onCompletion {
                scope.cancel()
            }
    }

    /**
     * This stops the reader but does not cancel the listener scope; that happens only when the
     * open() flow stops being collected.
     */
    override fun close() {
        stopScanning()
    }

    override val name: String
        get() = deviceDriver.name

    override val type: ScannerType
        get() = scannerType

    /**
     * This arms no timeout and leaves the trigger state unchanged; the scan ends on a barcode from
     * the open() flow or on close().
     */
    override fun scan() {
        startScanning()
    }
}
