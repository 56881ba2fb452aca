/*
 * Adapts a downstream collector of EPC observations so it can receive raw driver inventory
 * responses, converting each response as it arrives.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.drivers.bluebird.rfid.epcObservation
import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse

import kotlinx.coroutines.flow.FlowCollector

internal class IdentifyObservationCollector(
    private val collector: FlowCollector<EpcObservation>,
) : FlowCollector<InventoryDriverResponse> {
    /**
     * Conversion and forwarding happen in the same call, so suspension and exceptions downstream
     * reach the upstream emitter directly.
     */
    override suspend fun emit(value: InventoryDriverResponse) {
        val observation = epcObservation(value)
        collector.emit(observation)
    }
}
