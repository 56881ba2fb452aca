/*
 * Drives a handheld terminal's built-in barcode scanner, sending requests through the api object
 * and receiving its answers as system broadcasts, and exposes scanned codes as a Flow. Collecting
 * open() starts a coroutine that asks for an open every half second until a broadcast reports
 * success and supplies the handle used by later enable and close requests. The broadcast receiver
 * runs on its own handler thread and passes each action to handlers that update status and handle
 * or decode barcode bytes for the shared flow. onPause and onResume unregister and re-register the
 * receiver, remembering whether the scanner was open so it can be reopened.
 */
package com.galneto.retail.bluebird.barcode

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.HandlerThread

import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.barcode.ScannerType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

import timber.log.Timber

private enum class ScannerStatus {
    STATUS_CLOSED, STATUS_OPEN
}


private typealias IntentFilterFactory = () -> IntentFilter
private typealias HandlerFactory = () -> Handler

@OptIn(ExperimentalCoroutinesApi::class)
class BluebirdPDABarcodeScannerDriver(
    private val context: Context,
    private val api: BluebirdApi,
    private val intentFilter: IntentFilterFactory = { IntentFilter() },
    handler: HandlerFactory = {
        HandlerThread("bluebird-api-handler")
            .apply { start() }
            .let { Handler(it.looper) }
    },
) : BarcodeScannerDeviceDriver() {

    // With no replay or buffer, emit suspends until current collectors take the value, and a
    // barcode decoded while nothing collects is dropped.
    private val barcodes = MutableSharedFlow<Barcode>()

    // This is the handler on which the broadcast receiver will be called
    private val handler: Handler = handler()

    override val type: ScannerType = ScannerType.PDA_BIBS

    override val name: String = Build.MODEL

    private var receiverRegistered = false
    // -1 means no handle yet, so open requests pass -1 until the handle from the open success
    // broadcast replaces it.
    private var handle: Int = -1
    private var status: ScannerStatus = ScannerStatus.STATUS_CLOSED
    // Only onPause writes this; onResume and reopenIfOpen read it to decide whether to reopen.
    private var savedStatus: ScannerStatus = ScannerStatus.STATUS_CLOSED
    private val scope = CoroutineScope(Dispatchers.IO)
    // The running open loop; it is cancelled on open success, pause and close.
    private var scanJob: Job? = null

    override fun config(config: Map<String, String>) {
        TODO("Not yet implemented")
    }

    // Each collection starts the open loop on subscription, and the scanner is closed when the
    // collector completes or is cancelled.
    override fun open(): Flow<Barcode> = barcodes
        .onSubscription { launchOpenLoop() }
        .onCompletion { closeScanner() }

    // Suspends until the open loop has finished, i.e. until the scanner reports being open
    private suspend fun launchOpenLoop() {
        coroutineScope {
            // Waits one interval before the first request, then cancels any earlier loop so two
            // loops don't send open requests side by side.
            delay(OPEN_DELAY_MS)
            scanJob?.cancel()
            scanJob = launch {
                // Status becomes open only in onOpenSuccess, which also cancels this job, so a
                // request goes out every 500 ms until that broadcast arrives.
                while (status != ScannerStatus.STATUS_OPEN) {
                    Timber.d("openScanner() ($handle) on thread ${Thread.currentThread().name}")
                    api.openScanner(handle)
                    delay(OPEN_DELAY_MS)
                }
            }
        }
    }

    override fun close() = closeScanner()

    // Before the open success arrives this does nothing.
    override fun scan() {
        if (status == ScannerStatus.STATUS_OPEN) {
            api.enableScanner(handle)
        }
    }

    // Saves the current status for onResume, then marks closed and stops the loop; no close
    // request is sent to the scanner here.
    internal fun onPause() {
        savedStatus = status
        status = ScannerStatus.STATUS_CLOSED
        scanJob?.cancel()
        unregisterReceiver()
    }

    internal fun onResume() {
        registerReceiver()
        if (savedStatus == ScannerStatus.STATUS_OPEN) {
            // This delay plus the one inside launchOpenLoop puts the first open request about 1000
            // ms after resume.
            scope.launch {
                delay(OPEN_DELAY_MS)
                launchOpenLoop()
            }
        }
    }

    private fun registerReceiver() {
        // The guard makes repeated calls harmless and pairs with unregisterReceiver, since Android
        // throws when unregistering a receiver that isn't registered.
        if (receiverRegistered) {
            return
        }
        val filter = intentFilter()
        filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA")
        filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS")
        filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED")
        filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER")
        filter.addAction("kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS")
        filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE")
        filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_OPEN")
        Timber.d("registerReceiver()")
        // Passing the handler runs onReceive on the handler's thread rather than the main thread.
        context.registerReceiver(receiver, filter, null, handler)
        receiverRegistered = true
    }


    private fun unregisterReceiver() {
        if (!receiverRegistered) {
            return
        }
        Timber.d("unregisterReceiver()")
        context.unregisterReceiver(receiver)
        receiverRegistered = false
    }

    companion object {
        const val OPEN_DELAY_MS = 500L
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Holds the sequence values from close broadcasts; any action not matched below clears it,
        // while decoding, success and failure broadcasts leave it unchanged.
        private val closeSeqs: MutableSet<Int> = mutableSetOf()

        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            val requestHandle = getHandleExtra(intent)
            val seq = getResultCode(intent)
            Timber.v("Received: action=$action,handle=$requestHandle,ownHandle=$handle,seq=$seq")
            when (action) {
                "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA" -> onDecodingData(intent)
                "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS" -> onRequestSuccess(
                    intent,
                    closeSeqs
                )
                "kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED" -> onRequestFailed(intent)
                "kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE" -> {
                    // Because this is a set, repeated values count once: close broadcasts carrying
                    // -1 and 5 give {-1, 5}, size 2, but two carrying -1 give {-1}, size 1.
                    closeSeqs.add(seq)
                }
                else -> closeSeqs.clear()
            }
        }
    }

    private fun getHandleExtra(intent: Intent): Int =
        intent.getIntExtra("EXTRA_HANDLE", -1)

    private fun getResultCode(intent: Intent): Int = intent.getIntExtra(
        "EXTRA_INT_DATA3",
        -1
    )

    // With handle 3, a success broadcast with code -1 and handle 3 after the set {-1, 5} marks the
    // scanner closed, while handle 4 or the set {-1} changes nothing.
    private fun handleCloseRequest(requestHandle: Int, closeRequestSeqs: Set<Int>) {
        // Only treated as closed when more than one close sequence has been recorded
        if (handle == requestHandle && -1 in closeRequestSeqs && closeRequestSeqs.size > 1) {
            onCloseSuccess()
        }
    }

    // Status stays as it is; it only turns closed when a close success broadcast arrives. If no
    // handle was ever received, no request is sent.
    private fun closeScanner() {
        scanJob?.cancel()
        if (handle == -1) {
            return
        }
        Timber.d("closeScanner() ($handle) on thread ${Thread.currentThread().name}")
        api.closeScanner(handle)
    }


    // Decoding runs on the IO scope so that emit's suspension doesn't block the receiver thread;
    // broadcasts without byte data are ignored.
    private fun onDecodingData(intent: Intent) {
        val decodingData = intent.getByteArrayExtra("EXTRA_BARCODE_DECODING_DATA")
        val handleValue =
            intent.getIntExtra("EXTRA_INT_DATA2", -1)
        if (decodingData != null) {
            scope.launch {
                val barcode = BarcodeDecoder.decode(decodingData, handleValue)
                barcodes.emit(barcode)
            }
        }
    }

    // The error code comes from one extra and the request code from another; only request codes
    // 601, 401 and 501 are logged, and others are dropped silently.
    private fun onRequestFailed(intent: Intent) {
        val errorCode = intent.getIntExtra(
            "EXTRA_INT_DATA2",
            -1
        )
        val errorMessage = getErrorMessage(errorCode)
        when (intent.getIntExtra(
            "EXTRA_INT_DATA3",
            -1
        )) {
            601 ->
                Timber.i("Set scanner parameter: FAILED ($errorMessage)")
            401 ->
                Timber.i("Enable scanner: FAILED ($errorMessage)")
            501 ->
                Timber.i("Disable scanner: FAILED ($errorMessage)")
        }
    }

    // Dispatches on the request code from EXTRA_INT_DATA3; codes not listed are ignored.
    private fun onRequestSuccess(intent: Intent, closeRequestSeqs: Set<Int>) {
        when (getResultCode(intent)) {
            101 -> onOpenSuccess(intent)
            -1 -> {
                handleCloseRequest(getHandleExtra(intent), closeRequestSeqs)
            }
            201 -> onCloseSuccess()
            200 -> reopenIfOpen()
            601 -> onParameterSet(intent)
            401 -> Timber.i("Enable scanner: SUCCESS")
            501 -> Timber.i("Disable scanner: SUCCESS")
        }
    }

    private fun onCloseSuccess() {
        status = ScannerStatus.STATUS_CLOSED
        Timber.i("Close scanner: SUCCESS")
    }

    // Marks the scanner closed and reopens it only if it was open at the last onPause; otherwise
    // it stays closed until open() is collected again.
    private fun reopenIfOpen() {
        status = ScannerStatus.STATUS_CLOSED
        if (savedStatus == ScannerStatus.STATUS_OPEN) {
            scope.launch { launchOpenLoop() }
        }
    }

    // Cancelling first stops the loop from sending more open requests once a handle is known.
    private fun onOpenSuccess(intent: Intent) {
        scanJob?.cancel()
        handle = getHandleExtra(intent)
        status = ScannerStatus.STATUS_OPEN
        Timber.i("Open scanner: SUCCESS ($handle)")
    }

    private fun onParameterSet(intent: Intent) {
        val parameterName = intent.getStringExtra("EXTRA_INT_DATA2")
        val parameterValue = intent.getStringExtra("EXTRA_STR_DATA1")
        Timber.i("Set scanner parameter: SUCCESS ($parameterName = $parameterValue)")
    }

    // Any code not listed maps to "Unknown error".
    private fun getErrorMessage(errorCode: Int): String = when (errorCode) {
        -8 -> "Scanner already open"
        -6 -> "Decoding timeout"
        -10 -> "Invalid ASCII text"
        -5 -> "Low battery"
        -4 -> "No response"
        -2 -> "Not supported"
        -7 -> "Timeout"
        else -> "Unknown error"
    }

}
