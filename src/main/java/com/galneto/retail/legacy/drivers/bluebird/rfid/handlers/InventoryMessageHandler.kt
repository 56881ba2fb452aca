/*
 * Turns the RF messages of one running inventory into InventoryDriverResponse values for a
 * callbackFlow, ignoring every other RF message number.
 */
package com.galneto.retail.legacy.drivers.bluebird.rfid.handlers

import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse
import com.galneto.retail.rfid.util.byteArrayOf
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

/**
 * Sends each tag of a running inventory (message 5, "epc;field:rssi") into the flow, and closes the
 * flow when the inventory ends (message 46).
 */
class InventoryMessageHandler(
    private val producer: ProducerScope<InventoryDriverResponse>,
    private val ignorePC: Boolean,
) : MessageHandler(RF_MESSAGE) {

    override fun handleMessage(arg1: Int, arg2: Int, obj: Any?) {
        when (arg1) {
            5 -> parseData(obj)
            46 -> producer.close()
        }
    }

    /**
     * Example: "E2001234;x:-62.5" splits into the EPC "E2001234" and "x:-62.5", whose part after
     * the colon gives -62.5, truncated to -62. Without a colon the RSSI is 0; an empty EPC or
     * second field drops the message.
     */
    private fun parseData(data: Any?) {
        if (data !is String) return
        Timber.d("data: $data")
        val fields = data.split(";")
        if (fields.size > 1 && fields[0].isNotEmpty() && fields[1].isNotEmpty()) {
            val rssiField = fields[1].split(":")
            val rssi = if (rssiField.size > 1) rssiField[1].toDouble().toInt().toShort() else 0
            // trySend returns at once instead of suspending the SDK's message thread.
            producer.trySend(InventoryDriverResponse(byteArrayOf(fields[0]), rssi, ignorePC))
        }
    }
}
