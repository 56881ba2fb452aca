/*
 * Cold flow that converts inventory driver responses into EpcObservation values. Each collect
 * starts a fresh collection of the upstream through cycleCountObservationCollector, so downstream
 * sees one observation per response.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps inventory driver responses to EPC observations.
 */
internal class CycleCountObservationMap(private val upstream: Flow<InventoryDriverResponse>) : Flow<EpcObservation> {
    override suspend fun collect(collector: FlowCollector<EpcObservation>) {
        upstream.collect(cycleCountObservationCollector(collector))
    }
}
