/*
 * Exposes the barcode scanner in a Zebra RFID reader as a barcode scanner device, sharing the
 * reader driver and its DCS SDK handler. open() returns the handler's barcode flow. Starting to
 * collect that flow switches both trigger functions to barcode, and ending collection switches
 * them back to RFID. scan() asks the handler to start the scanner from a background scope.
 */
package com.galneto.retail.drivers.rfid.zebra

import com.galneto.retail.drivers.rfid.zebra.internal.dcssdk.DcsSdkHandler
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.barcode.ScannerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ZebraReaderBarcodeScannerDriver(
    private val driver: ZebraRFIDReaderDriver,
    model: String
) : BarcodeScannerDeviceDriver() {

    /**
     * This scope belongs to the driver, so restore and scan work can outlive the caller's
     * coroutine. No code here cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val sdkHandler: DcsSdkHandler = driver.dcsSdkHandler

    override val name = "$model scanner"
    override val type = ScannerType.READER_BIBS

    override fun config(config: Map<String, String>) {
        TODO("Not yet implemented")
    }

    override fun open(): Flow<Barcode> {
        return sdkHandler.barcodes
            // Route both triggers to the barcode scanner while the flow is collected
            .onStart {
                // Both settings are staged before a single commit, so the two triggers change
                // together.
                driver.stageSetting("rfidreader.generic.trigger0.function", "reader_barcode")
                driver.stageSetting("rfidreader.generic.trigger1.function", "reader_barcode")
                driver.commitStagedSettings()
            }
            // Restore both triggers to RFID once collection ends
            .onCompletion {
                // onCompletion also runs when the collector is cancelled. Launching with
                // NonCancellable in the driver's own scope lets the restore and its commit finish
                // after the collecting coroutine is gone.
                scope.launch(NonCancellable) {
                    driver.stageSetting("rfidreader.generic.trigger0.function", "rfid")
                    driver.stageSetting("rfidreader.generic.trigger1.function", "rfid")
                    driver.commitStagedSettings()
                }
            }
    }

    override fun close() {
        scope.launch {
            driver.commitStagedSettings()
        }
    }

    override fun scan() {
        scope.launch {
            sdkHandler.startScanner()
        }
    }
}
