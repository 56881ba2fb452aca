package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that emits only EPC observations containing a valid GTIN.
 */
internal fun cycleCountValidGtinCollector(collector: FlowCollector<EpcObservation>) =
    FlowCollector<EpcObservation> { epcObservation ->
        if (epcObservation.containsValidGTIN())
            // With no else branch, observations without a valid GTIN are dropped without being
            // reported or logged.
            collector.emit(epcObservation)
    }
