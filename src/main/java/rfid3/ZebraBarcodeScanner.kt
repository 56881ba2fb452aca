/*
 * Wraps the Zebra RFID driver's barcode stream as a barcode scanner and switches the reader's two
 * hardware triggers between barcode and RFID functions according to how many collectors are
 * observing barcodes. Scanner start and stop, and each change to the consumer count, are queued to
 * one actor coroutine, which handles them one at a time. After every action the actor compares the
 * count with the current trigger mode and reconfigures the triggers when they disagree.
 * startScanner and stopScanner only enqueue work and return at once.
 */
package rfid3

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.BibsDeviceType
import kotlin.time.Duration.Companion.milliseconds

class ZebraBarcodeScanner(
    private val driver: ZebraRfidDriver,
    model: String,
    private val scope: CoroutineScope = CoroutineScope(newSingleThreadContext("ZebraReaderBarcodeScannerDriver")),
) : BarcodeScannerBase() {
    /** The amount of consumers currently processing barcode trigger events. */
    private var barcodeConsumerCount: Int = 0
    override val name: String = "$model scanner"
    override val readerType = BibsDeviceType.READER_BIBS

    /**
     * Starts as RFID, so the first collector to subscribe makes the actor switch the triggers to
     * barcode.
     */
    private var triggerMode: TriggerMode = TriggerMode.RFID

    private enum class ConsumerAction {
        INCREMENT_BARCODE_CONSUMER,
        DECREMENT_BARCODE_CONSUMER,
        START_SCANNER_SOFTWARE,
        STOP_SCANNER_SOFTWARE,
    }
    private enum class TriggerMode {
        BARCODE,
        RFID,
    }

    /**
     * Consumer Counter
     *
     * This needs to be synchronized because onStart and onCompletion are called from independent coroutines,
     * so all actions are processed one at a time by an actor coroutine.
     *
     * @see kotlinx.coroutines.channels.actor
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val actionChannel: SendChannel<ConsumerAction> = scope.actor {
        for (action in channel) {
            when (action) {
                ConsumerAction.START_SCANNER_SOFTWARE -> {
                    driver.dcsSdkHandler.startScanning()
                    onScannerStarted()
                }

                ConsumerAction.STOP_SCANNER_SOFTWARE -> {
                    driver.dcsSdkHandler.stopScanning()
                    onScannerStopped()
                }

                ConsumerAction.INCREMENT_BARCODE_CONSUMER -> {
                    barcodeConsumerCount++
                }

                ConsumerAction.DECREMENT_BARCODE_CONSUMER -> {
                    barcodeConsumerCount--
                }
            }

            // Manipulate trigger modes based on action history.
            if ((triggerMode == TriggerMode.RFID) && (barcodeConsumerCount > 0)) {
                configureBarcodeTriggers()
            } else if ((triggerMode == TriggerMode.BARCODE) && (barcodeConsumerCount == 0)) {
                configureRfidTriggers()
            }
        }
    }

    override fun observeEvents(): Flow<String> {
        return driver.dcsSdkHandler.barcodeFlow
            .onStart {
                // Suspends until the actor takes the increment, before the barcode flow is
                // collected.
                actionChannel.send(ConsumerAction.INCREMENT_BARCODE_CONSUMER)
            }
            .onCompletion {
                // A separate launch keeps the delay out of the completing collector. A collector
                // that resubscribes within 500 ms is counted before the decrement, so the triggers
                // do not switch back to RFID in between.
                scope.launch {
                    delay(500.milliseconds)
                    actionChannel.send(ConsumerAction.DECREMENT_BARCODE_CONSUMER)
                }
            }
    }

    override fun startScanner() {
        // The SDK call and onScannerStarted run later on the actor, not in the caller.
        scope.launch {
            actionChannel.send(ConsumerAction.START_SCANNER_SOFTWARE)
        }
    }

    /**
     * Returns before scanning has stopped; the actor runs it later.
     */
    override fun stopScanner() {
        scope.launch {
            actionChannel.send(ConsumerAction.STOP_SCANNER_SOFTWARE)
        }
    }

    private suspend fun configureBarcodeTriggers() {
        try {
            driver.setConfigValue("rfidreader.generic.trigger0.function", "reader_barcode")
            driver.setConfigValue("rfidreader.generic.trigger1.function", "reader_barcode")
            // The trigger settings above only take effect after this commit.
            driver.commitTriggers()
            // Set only after the commit succeeds, so a failed attempt leaves the old mode for the
            // actor to retry.
            triggerMode = TriggerMode.BARCODE
            Logger.info("Trigger(s) configured for barcode scanning")
        } catch (e: RFIDReaderDeviceDriverException) {
            Logger.error(e, "Failed to set triggers back to BARCODE mode")
        }
    }

    private suspend fun configureRfidTriggers() {
        try {
            driver.setConfigValue("rfidreader.generic.trigger0.function", "rfid")
            driver.setConfigValue("rfidreader.generic.trigger1.function", "rfid")
            driver.commitTriggers()
            triggerMode = TriggerMode.RFID
            Logger.info("Trigger(s) configured for RFID")
        } catch (e: RFIDReaderDeviceDriverException) {
            Logger.error(e, "Failed to set triggers back to RFID mode")
        }
    }
}
