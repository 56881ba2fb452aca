/*
 * Builds a FlowCollector that converts each inventory driver response to an EpcObservation with
 * epcObservation and forwards it downstream, giving exactly one output per input.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.drivers.bluebird.rfid.epcObservation
import com.galneto.retail.legacy.hal.rfid.driver.InventoryDriverResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that converts Bluebird inventory responses into EPC observations.
 */
internal fun cycleCountObservationCollector(collector: FlowCollector<EpcObservation>) =
    FlowCollector<InventoryDriverResponse> { response ->
        val observation = epcObservation(response)
        // Emission suspends until the downstream collector finishes, so conversion of the next
        // response waits on it.
        collector.emit(observation)
    }
