/*
 * Presents the driver's inventory responses lazily as EPC observations; the conversion itself is
 * delegated to IdentifyObservationCollector.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each inventory response of the driver to an EPC observation.
internal class IdentifyObservationFlow(private val flow: Flow<InventoryDriverResponse>) :
    Flow<EpcObservation> {
    /**
     * Each call collects the upstream flow again with a fresh wrapping collector, so two
     * collectors each get their own pass.
     */
    override suspend fun collect(collector: FlowCollector<EpcObservation>) {
        flow.collect(IdentifyObservationCollector(collector))
    }
}
