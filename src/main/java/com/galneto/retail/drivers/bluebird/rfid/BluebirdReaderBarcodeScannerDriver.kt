/*
 * Exposes the Bluebird reader's built-in barcode scanner as a flow of barcodes. Collecting open()
 * registers a group 4 message handler and switches the trigger to barcode mode. Cancelling the
 * collection unregisters the handler and switches the trigger back to RFID. scan() marks the
 * scanner busy and presses the trigger in software, and close() releases it; a trigger-press
 * message also marks it busy, and a scan result marks it idle again.
 */
package com.galneto.retail.drivers.bluebird.rfid

import co.kr.veldazo.sled.AbstractReader
import com.galneto.retail.drivers.bluebird.rfid.handlers.MessageHandler
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.BarcodeScannerDeviceDriver
import com.galneto.retail.hal.barcode.ScannerType
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

/**
 * The barcode scanner built into a Bluebird reader. Scans arrive as SDK messages of group 4.
 */
internal class BluebirdReaderBarcodeScannerDriver(
    override val name: String,
    private val reader: () -> AbstractReader,
    private val messageHandlers: MessageReceiver,
) : BarcodeScannerDeviceDriver() {

    override val type: ScannerType = ScannerType.READER_BIBS

    /**
     * The scanner takes no configuration.
     */
    override fun config(config: Map<String, String>) {
        Timber.v("Bluebird reader scanner ignores config $config")
    }

    override fun open(): Flow<Barcode> = callbackFlow {
        val handler = object : MessageHandler() {
            override fun onMessage4(arg1: Int, arg2: Int, obj: Any?) {
                when (arg1) {
                    MSG_SCAN_RESULT -> {
                        // Every scan result ends the busy state, even an empty or non-string one,
                        // though only a non-empty string is sent as a barcode.
                        markIdle()
                        (obj as? String)?.takeIf { it.isNotEmpty() }?.let { trySend(Barcode(it, Barcode.Type.TYPE_UNKNOWN)) }
                    }
                    MSG_TRIGGER_PRESSED -> markBusy()
                }
            }
        }
        messageHandlers.registerHandler(handler)
        // The reader supplier is called at each use, so these calls reach whichever reader it
        // returns at that moment.
        reader().SD_SetTriggerMode(TRIGGER_MODE_BARCODE)
        // The block runs when the collector cancels or the channel closes, and it puts the trigger
        // back into RFID mode.
        awaitClose {
            messageHandlers.unregisterHandler(handler)
            reader().SD_SetTriggerMode(TRIGGER_MODE_RFID)
        }
    }

    override fun close() {
        reader().BC_SetTriggerState(false)
        markIdle()
    }

    override fun scan() {
        markBusy()
        reader().BC_SetTriggerState(true)
    }

    private companion object {
        const val MSG_SCAN_RESULT = 88
        const val MSG_TRIGGER_PRESSED = 86
        const val TRIGGER_MODE_RFID = 0
        const val TRIGGER_MODE_BARCODE = 1
    }
}
