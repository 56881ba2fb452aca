/*
 * Wraps a flow of observations so every collection goes through CycleCountFilterCollector, keeping
 * only observations with a valid GTIN.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CycleCountFilterFlow(private val flow: Flow<EpcObservation>): Flow<EpcObservation> by flow {
    override suspend fun collect(collector: FlowCollector<EpcObservation>) {
        flow.collect(CycleCountFilterCollector(collector))
    }
}
