/*
 * Presents a driver inventory response flow as an EPC tag flow. Each collect call collects the
 * source again through a fresh ConvertingCollector.
 */
package app.bluetooth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import reader2.EpcTag
import rfid.driver.InventoryDriverResponse

class ConvertingFlow(
    private val source: Flow<InventoryDriverResponse>,
) : Flow<EpcTag> {
    override suspend fun collect(collector: FlowCollector<EpcTag>) {
        source.collect(ConvertingCollector(collector))
    }
}
