/*
 * Parses tag-read callbacks into QueryResponse values on a producer channel, using a scope it
 * creates itself. Code 5 is parsed unless value1 is -32. That case and code 46 both cancel the
 * scope and close the channel, after which further trySend calls fail.
 */
package app.battery2

import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import rfid.reader.QueryResponse
import app.util.HexUtils

const val CODE_0_DATA = 5
const val CODE_0_STOP_3 = 46

class DataController(private val callbackFlow: ProducerScope<QueryResponse>,
                     private val enabled: Boolean) : CallbackDispatcher() {

    companion object {

    }

    /**
     * Owned by this controller and cancelled by shutdown, so parsing coroutines that have not yet
     * run are dropped.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCode0(code: Int, value1: Int, data: Any?) {
        when (code) {
            CODE_0_DATA -> {
                if (value1 == -32) {
                    shutdown()
                } else {
                    processData(data)
                }
            }
            CODE_0_STOP_3 -> {
                shutdown()
            }
        }
    }

    private fun processData(data: Any?) {
        scope.launch {
            if (data is String) {
                Logger.d("data: ${data}")
                // Expected form: "<hex bytes>;<name>:<rssi>"
                val keyValues = data.split(";")
                // Both parts must be non-empty; a string with no semicolon, or with an empty first
                // or second part, is dropped without a response.
                if (keyValues.size > 1 && keyValues[0].isNotEmpty() && keyValues[1].isNotEmpty()) {
                    val epcBytes = HexUtils.hexToBytes(keyValues[0])
                    var rssi: Short = 0
                    val rssiParts = keyValues[1].split(":")
                    if (rssiParts.size > 1) {
                        rssi = rssiParts[1].toDouble().toInt().toShort()
                    }

                    // trySend does not suspend; if the channel cannot take the value, the value is
                    // discarded.
                    callbackFlow.trySend(QueryResponse(epcBytes, rssi, true))
                }
            }
        }
    }

    private fun shutdown() {
        scope.cancel()
        callbackFlow.close()
    }
}
