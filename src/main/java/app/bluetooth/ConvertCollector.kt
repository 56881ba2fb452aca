/*
 * Wraps a downstream collector and converts each driver inventory response into an inventory
 * result before passing it on.
 */
package app.bluetooth

import app.rfid.RfidMappingsKt
import kotlinx.coroutines.flow.FlowCollector
import rfid.driver.InventoryDriverResponse

class ConvertCollector(
    private val collector: FlowCollector<Any?>
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any value that is not an InventoryDriverResponse, including null, makes this cast throw
        // instead of being skipped.
        collector.emit(RfidMappingsKt.toInventoryResult(value as InventoryDriverResponse))
    }
}
