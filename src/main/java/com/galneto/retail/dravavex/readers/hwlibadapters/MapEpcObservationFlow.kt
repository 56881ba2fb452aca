/*
 * Turns a QueryResponse flow into an EpcObservation flow; each collect starts a fresh collection
 * of the upstream through MapEpcObservationCollector.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.rfid.QueryResponse
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapEpcObservationFlow(private val flow: Flow<QueryResponse>): Flow<EpcObservation> {
    override suspend fun collect(collector: FlowCollector<EpcObservation>) {
        flow.collect(MapEpcObservationCollector(collector))
    }
}
