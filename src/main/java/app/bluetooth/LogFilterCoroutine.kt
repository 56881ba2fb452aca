/*
 * Logs the EPC of the given tag before filtering, once per run call.
 */
package app.bluetooth

import io.Logger
import reader2.EpcTag

internal class LogFilterCoroutine(private val item: EpcTag) {
    fun run() {
        Logger.log("Before filter: ${item.epc}")
    }
}
