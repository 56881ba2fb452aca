/*
 * Turns a driver inventory response flow into an EPC tag flow. Each collect call collects the
 * source again through a new FilteredCollector.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reader2.EpcTag
import rfid.driver.InventoryDriverResponse

class FilteredFlow(
    private val source: Flow<InventoryDriverResponse>,
) : Flow<EpcTag> {
    override suspend fun collect(collector: FlowCollector<EpcTag>) {
        source.collect(FilteredCollector(collector))
    }
}
