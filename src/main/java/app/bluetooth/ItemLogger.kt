/*
 * Logs the epc value of each EPC tag at debug level.
 */
package app.bluetooth

import io.Logger
import reader2.EpcTag

class ItemLogger {
    suspend operator fun invoke(item: EpcTag) {
        Logger.debug(item.epc)
    }
}
