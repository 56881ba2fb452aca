/*
 * Parses inventory results from completion callbacks and forwards them into a callback flow. Code
 * 5 passes a payload to handleData, which turns a semicolon-separated string into an
 * InventoryDriverResponse and sends it from a coroutine on the given scope. Code 46 closes the
 * flow, which ends its collection.
 */
package app.battery

import app.util.hexToByteArray
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import rfid.driver.InventoryDriverResponse

internal class DataFlowHandler(
    private val callbackFlow: ProducerScope<Any?>,
    private val scope: CoroutineScope,
    private val enabled: Boolean
) : ResumeDispatcher() {

    private fun closeFlow() {
        callbackFlow.close()
    }

    private fun handleData(data: Any?) {
        if (data is String) {
            Logger.log("data: $data")
            val params = data.split(";")
            if (params.size > 1) {
                val epcData = params[0]
                val rssiData = params[1]
                if (epcData.isNotEmpty() && rssiData.isNotEmpty())  {
                    val epc = epcData.hexToByteArray()
                    // RSSI is taken after the first colon and scaled by 8. For example, "x:-61.5"
                    // gives -61 and then -488. Without a colon the value defaults to 0.
                    val rssi = (rssiData.split(":").let { parts ->
                        if (parts.size > 1) {
                            (parts[1].toDouble().toInt() * 8).toShort()
                        } else 0.toShort()
                    })
                    scope.launch {
                        callbackFlow.trySend(
                            InventoryDriverResponse(epc, rssi, enabled)
                        )
                    }
                }
            }
        }
    }

    override fun onCompleteResult(what: Int, errorResult: Int, errorResultO: Any?) {
        when (what) {
            5 -> handleData(errorResultO)
            46 -> closeFlow()
        }
    }

    companion object
}
