/*
 * Accepts driver inventory responses and forwards each one downstream as an EPC tag built by
 * toInventoryResult, in arrival order.
 */
package app.bluetooth

import app.rfid.RfidMappingsKt
import kotlinx.coroutines.flow.FlowCollector
import reader2.EpcTag
import rfid.driver.InventoryDriverResponse

class FilteredCollector(
    private val downstream: FlowCollector<EpcTag>,
) : FlowCollector<InventoryDriverResponse> {
    override suspend fun emit(value: InventoryDriverResponse) {
        downstream.emit(RfidMappingsKt.toInventoryResult(value))
    }
}
