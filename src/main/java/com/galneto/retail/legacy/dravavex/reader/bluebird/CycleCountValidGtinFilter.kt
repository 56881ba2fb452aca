/*
 * Passes on only the EpcObservation items whose containsValidGTIN check is true and drops the
 * rest; each collect re-collects the upstream through cycleCountValidGtinCollector.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters EPC observations to those containing a valid GTIN.
 */
internal class CycleCountValidGtinFilter(private val upstream: Flow<EpcObservation>) : Flow<EpcObservation> {
    override suspend fun collect(collector: FlowCollector<EpcObservation>) {
        upstream.collect(cycleCountValidGtinCollector(collector))
    }
}
