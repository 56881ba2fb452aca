/*
 * Logs each EPC tag at debug level after filtering.
 */
package app.bluetooth

import io.Logger
import reader2.EpcTag

class AfterFilterLogger {
    suspend operator fun invoke(item: EpcTag) {
        Logger.debug("After filter: ${item.epc}")
    }
}
