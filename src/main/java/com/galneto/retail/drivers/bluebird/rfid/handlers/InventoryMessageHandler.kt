/*
 * Turns group 0 inventory messages into tag reads on a producer channel. Each code 5 string is
 * parsed into an EPC and a signal value and sent as a QueryDriverResponse from a launched
 * coroutine. Code 46 closes the channel, which ends the stream.
 */
package com.galneto.retail.drivers.bluebird.rfid.handlers

import com.galneto.retail.hal.rfid.driver.QueryDriverResponse
import com.galneto.retail.rfid.util.byteArrayOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import timber.log.Timber

@ExperimentalCoroutinesApi
internal class InventoryMessageHandler(
    private val callbackFlow: ProducerScope<QueryDriverResponse>,
    private val scope: CoroutineScope,
    private val ignorePC: Boolean
) : MessageHandler() {

    override fun onMessage0(arg1: Int, arg2: Int, obj: Any?) {
        // 5 carries tag data, 46 closes the result channel
        when (arg1) {
            5 -> parseData(obj)
            46 -> closeChannel(arg2)
        }
    }

    private fun parseData(data: Any?) {
        if (data !is String) return
        Timber.d("data: $data")
        val fields = data.split(";")
        // Data needs a ';' with non-empty text on both sides, or it is dropped. When ignorePC is
        // set, the first four characters of the EPC text are removed.
        if (fields.size > 1 && fields[0].isNotEmpty() && fields[1].isNotEmpty()) {
            val epc = byteArrayOf(if (ignorePC) fields[0].drop(4) else fields[0])
            val rssiField = fields[1].split(":")

            var rssi: Short = 0
            if (rssiField.size > 1) {
                // The text after the first ':' is read as a decimal and truncated, so "x:-61.7"
                // gives -61. Without a ':', the value stays 0.
                rssi = (1 * rssiField[1].toDouble().toInt()).toShort()
            }
            scope.launch {
                callbackFlow.trySend(QueryDriverResponse(epc, rssi, true))
            }
        }
    }

    private fun closeChannel(statusCode: Int) {
        callbackFlow.close()
    }

    companion object {
    }
}
