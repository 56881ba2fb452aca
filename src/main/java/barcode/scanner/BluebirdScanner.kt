/*
 * Turns a broadcast-based scanner API into a Flow of Barcode2 values. Requests go out through
 * AccessResponseThread, and replies come back as broadcasts to a receiver that runs on a handler
 * thread. That receiver tracks the scanner handle and open state from sequence numbers and pushes
 * decoded bytes into barcodeEvents. Collecting flow retries an open request until a success
 * broadcast marks the scanner open, and ending the collection closes the handle. Because status
 * only becomes open through the receiver, startScanning must register it first. pauseScanning and
 * startScanning remember whether the scanner was open and reopen it later, and close releases
 * everything.
 */
package barcode.scanner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.ContextCompat
import barcode.scanner.BluebirdScanner.ScanStatus.STATUS_CLOSED
import barcode.scanner.BluebirdScanner.ScanStatus.STATUS_OPEN
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2
import scanner.barcode.BarcodeScannerBase
import scanner.barcode.BibsDeviceType

/**
 * Barcode scanner driven by the broadcasts of the Bluebird barcode API.
 */
class BluebirdScanner(private val context: Context, private val api: AccessResponseThread, private val intentFilterFactory: () -> IntentFilter = IntentFilterFactory, handlerFactory: () -> Handler = HandlerFactory) : BarcodeScannerBase() {

    enum class ScanStatus {
        STATUS_CLOSED, STATUS_OPEN
    }

    private object IntentFilterFactory : () -> IntentFilter {
        override fun invoke() = IntentFilter()
    }

    /**
     * Each call starts a new HandlerThread, so broadcasts are handled on its looper instead of the
     * main thread.
     */
    private object HandlerFactory : () -> Handler {
        override fun invoke() = HandlerThread("bluebird-api-handler").apply { start() }.let {
            Handler(it.looper)
        }
    }

    /**
     * It has no replay or buffer, so a barcode that arrives while nothing collects is dropped.
     * With collectors present, emit suspends until they take the value.
     */
    private val barcodeEvents = MutableSharedFlow<Barcode2>()

    private val handler: Handler = handlerFactory()
    /**
     * This is an identity check against the default object, so it is true only when no factory was
     * passed in. close quits the looper only in that case and leaves an injected handler to its
     * owner.
     */
    private val ownsHandler = handlerFactory === HandlerFactory

    /**
     * -1 means no handle is known yet. The first open request sends -1, and closeScanner2 skips
     * the close call while the handle is -1.
     */
    private var handle = -1
    private var decodeJob: Job? = null
    private var status = STATUS_CLOSED
    /**
     * Written only by pauseScanning. It decides whether startScanning, or a closed report, reopens
     * the scanner.
     */
    private var previousStatus = STATUS_CLOSED
    /**
     * Guards both directions, because Context.unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered.
     */
    private var registered = false

    /**
     * Cancelled in close; nothing launched on it after that runs.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override val kind = BibsDeviceType.PDA_BIBS
    override val name = Build.MODEL

    private val receiver = object : BroadcastReceiver() {
        // Sequence numbers of the close broadcasts seen since the last other broadcast
        private val sequences = mutableSetOf<Int>()

        // Requests are matched by the sequence number in EXTRA_INT_DATA3, and the handle arrives
        // in EXTRA_HANDLE. Missing extras read as -1.
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            val intentHandle = intent.readHandleExtra()
            val seq = intent.readSequenceExtra()
            Logger.verbose("Received: action=${action},handle=${intentHandle},ownHandle=${handle},seq=${seq}")
            when (action) {
                // Of the registered actions, only the parameter, get-status and open broadcasts
                // reach the else branch and clear this set. Decode, success and failure broadcasts
                // leave it as it is.
                ACTION_BARCODE_CLOSE -> sequences += seq
                ACTION_BARCODE_CALLBACK_DECODING_DATA -> {
                    val decodingData = intent.getByteArrayExtra(EXTRA_BARCODE_DECODING_DATA)
                    // This is -1 when the extra is absent and is passed to the decoder unchanged.
                    val decodingLength = intent.getIntExtra(EXTRA_INT_DATA2, -1)
                    if (decodingData != null) {
                        // Launched on scope so that emit's suspension never blocks the handler
                        // thread.
                        scope.launch {
                            barcodeEvents.emit(BarcodeDecoder.instance.decode(decodingData, decodingLength))
                        }
                    }
                }
                ACTION_BARCODE_CALLBACK_REQUEST_SUCCESS -> {
                    // Close broadcasts carrying sequences -1 and 201 leave the set at {-1, 201},
                    // size 2. A later success with no sequence for our own handle then marks the
                    // scanner closed. A lone -1 in the set does not.
                    when (intent.readSequenceExtra()) {
                        -1 -> {
                            // Success without a sequence number for our handle after close broadcasts
                            if (handle == intent.readHandleExtra() && -1 in sequences && sequences.size > 1) {
                                onScannerClosed()
                            }
                        }
                        // The retry loop is cancelled before the handle from the broadcast is
                        // adopted. Setting status open also makes any loop still running stop.
                        SEQ_OPEN_SCANNER -> {
                            decodeJob?.cancel()
                            handle = intent.readHandleExtra()
                            status = STATUS_OPEN
                            Logger.info("Open scanner: SUCCESS ($handle)")
                        }
                        SEQ_CLOSE_SCANNER -> onScannerClosed()
                        SEQ_ENABLE_SCANNER -> {
                            Logger.info("Enable scanner: SUCCESS")
                        }
                        SEQ_DISABLE_SCANNER -> {
                            Logger.info("Disable scanner: SUCCESS")
                        }
                        SEQ_SET_SCANNER_PARAMETER -> {
                            val parameter = intent.getStringExtra(EXTRA_INT_DATA2)
                            val value = intent.getStringExtra(EXTRA_STR_DATA1)
                            Logger.info("Set scanner parameter: SUCCESS ($parameter = $value)")
                        }
                        SEQ_SCANNER_CLOSED -> {
                            // Closed; reopen when it was open before pausing
                            status = STATUS_CLOSED
                            if (previousStatus == STATUS_OPEN) {
                                scope.launch {
                                    restartScanner()
                                }
                            }
                        }
                    }
                }
                ACTION_BARCODE_CALLBACK_REQUEST_FAILED -> {
                    // A missing code reads as -1, which errorMessage reports as "Unknown error".
                    val errorCode = intent.getIntExtra(EXTRA_INT_DATA2, -1)
                    val error = errorMessage(errorCode)
                    // Only these three sequences are logged; failures of open or close requests
                    // fall through the when and are ignored.
                    when (intent.getIntExtra(EXTRA_INT_DATA3, -1)) {
                        SEQ_ENABLE_SCANNER -> Logger.info("Enable scanner: FAILED ($error)")
                        SEQ_DISABLE_SCANNER -> Logger.info("Disable scanner: FAILED ($error)")
                        SEQ_SET_SCANNER_PARAMETER -> Logger.info("Set scanner parameter: FAILED ($error)")
                    }
                }
                else -> sequences.clear()
            }
        }

        private fun onScannerClosed() {
            status = STATUS_CLOSED
            Logger.info("Close scanner: SUCCESS")
        }

        private fun errorMessage(errorCode: Int) = when (errorCode) {
            ERROR_NO_RESPONSE -> "No response"
            ERROR_NOT_SUPPORTED -> "Not supported"
            ERROR_LOW_BATTERY -> "Low battery"
            ERROR_TIMEOUT -> "Timeout"
            ERROR_DECODING_TIMEOUT -> "Decoding timeout"
            ERROR_SCANNER_ALREADY_OPEN -> "Scanner already open"
            ERROR_INVALID_ASCII_TEXT -> "Invalid ASCII text"
            else -> "Unknown error"
        }

        private fun Intent.readHandleExtra() = getIntExtra(EXTRA_HANDLE, -1)

        private fun Intent.readSequenceExtra() = getIntExtra(EXTRA_INT_DATA3, -1)
    }

    /**
     * Each access builds a new flow, and every collection shares barcodeEvents. onStart suspends
     * until restartScanner returns, which is only once the scanner is open. onCompletion runs on
     * normal end, error or cancellation.
     */
    override val flow: Flow<Barcode2>
        get() = barcodeEvents.onStart {
            restartScanner()
        }.onCompletion {
            closeScanner2()
        }

    /**
     * Status is not changed here; it turns closed only when the close success broadcast arrives.
     */
    private fun closeScanner2() {
        decodeJob?.cancel()
        if (handle != -1) {
            Logger.debug("closeScanner() ($handle) on thread ${Thread.currentThread().name}")
            api.closeScanner(handle)
        }
    }

    /**
     * The receiver is registered first so the reopen's success broadcast can be seen.
     * previousStatus starts closed, so the first call only registers.
     */
    fun startScanning() {
        registerReceiver2()
        when (previousStatus) {
            STATUS_OPEN -> scope.launch {
                delay(500L)
                restartScanner()
            }
            else -> {}
        }
    }

    /**
     * The status is saved before it is forced closed, so a later startScanning knows whether to
     * reopen. Cancelling decodeJob stops any open retries.
     */
    fun pauseScanning() {
        previousStatus = status
        status = STATUS_CLOSED
        decodeJob?.cancel()
        unregisterReceiver2()
    }

    private fun registerReceiver2() {
        if (!registered) {
            val intentFilter = intentFilterFactory()
            intentFilter.addAction(ACTION_BARCODE_CALLBACK_DECODING_DATA)
            intentFilter.addAction(ACTION_BARCODE_CALLBACK_REQUEST_SUCCESS)
            intentFilter.addAction(ACTION_BARCODE_CALLBACK_REQUEST_FAILED)
            intentFilter.addAction(ACTION_BARCODE_CALLBACK_PARAMETER)
            intentFilter.addAction(ACTION_BARCODE_CALLBACK_GET_STATUS)
            intentFilter.addAction(ACTION_BARCODE_CLOSE)
            intentFilter.addAction(ACTION_BARCODE_OPEN)
            Logger.debug("registerReceiver()")
            // The receiver is exported because the broadcasts come from another package. No sender
            // permission is required, and callbacks run on handler.
            ContextCompat.registerReceiver(context, receiver, intentFilter, null, handler, ContextCompat.RECEIVER_EXPORTED)
            registered = true
        }
    }

    private fun unregisterReceiver2() {
        if (registered) {
            Logger.debug("unregisterReceiver()")
            context.unregisterReceiver(receiver)
            registered = false
        }
    }

    /**
     * coroutineScope waits for its child, so this suspends until status is open or the caller is
     * cancelled. For example, after the 500 ms wait, requests go out at about 500, 1000 and 1500
     * ms until one succeeds.
     */
    private suspend fun restartScanner() = coroutineScope {
        delay(500L)
        decodeJob?.cancel()
        // Keep requesting the scanner until it reports being open
        decodeJob = launch {
            while (status != STATUS_OPEN) {
                Logger.debug("openScanner() ($handle) on thread ${Thread.currentThread().name}")
                api.openScanner(handle)
                delay(500L)
            }
        }
    }

    /**
     * The handle is released only while the scanner is open. quitSafely lets messages already due
     * finish before the owned thread stops.
     */
    override fun close() {
        if (status == STATUS_OPEN) {
            api.releaseScanner(handle)
        }
        unregisterReceiver2()
        scope.cancel()
        if (ownsHandler) {
            handler.looper.quitSafely()
        }
    }

    companion object {

        /**
         * Every one of these actions is added to the receiver's filter in registerReceiver2.
         */
        private const val ACTION_BARCODE_CALLBACK_DECODING_DATA = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA"
        private const val ACTION_BARCODE_CALLBACK_REQUEST_SUCCESS = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS"
        private const val ACTION_BARCODE_CALLBACK_REQUEST_FAILED = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED"
        private const val ACTION_BARCODE_CALLBACK_PARAMETER = "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER"
        private const val ACTION_BARCODE_CALLBACK_GET_STATUS = "kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS"
        private const val ACTION_BARCODE_CLOSE = "kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE"
        private const val ACTION_BARCODE_OPEN = "kr.co.bluebird.android.bbapi.action.BARCODE_OPEN"

        private const val EXTRA_HANDLE = "EXTRA_HANDLE"
        private const val EXTRA_INT_DATA2 = "EXTRA_INT_DATA2"
        private const val EXTRA_INT_DATA3 = "EXTRA_INT_DATA3"
        private const val EXTRA_STR_DATA1 = "EXTRA_STR_DATA1"
        private const val EXTRA_BARCODE_DECODING_DATA = "EXTRA_BARCODE_DECODING_DATA"

        // Sequence numbers
        private const val SEQ_CLOSE_SCANNER = 201
        /**
         * Compared with EXTRA_INT_DATA3 in success and failure broadcasts.
         */
        private const val SEQ_OPEN_SCANNER = 101
        private const val SEQ_ENABLE_SCANNER = 401
        private const val SEQ_DISABLE_SCANNER = 501
        private const val SEQ_SET_SCANNER_PARAMETER = 601
        private const val SEQ_SCANNER_CLOSED = 200

        // ErrorCode
        private const val ERROR_NO_RESPONSE = -4

        /**
         * Compared with EXTRA_INT_DATA2 of failure broadcasts in errorMessage.
         */
        private const val ERROR_NOT_SUPPORTED = -2

        private const val ERROR_LOW_BATTERY = -5

        // Barcode timeout expired
        private const val ERROR_TIMEOUT = -7

        // The barcode data could not be decoded within a specified timeout
        private const val ERROR_DECODING_TIMEOUT = -6

        // scanner is already open
        private const val ERROR_SCANNER_ALREADY_OPEN = -8

        // could not decode to ASCII text
        private const val ERROR_INVALID_ASCII_TEXT = -10

    }
}
