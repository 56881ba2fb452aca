/*
 * Converts each reader query response into an EpcObservation and forwards it, one output per input
 * with no filtering.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.rfid.QueryResponse
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.rfid.util.hexStringOf
import kotlinx.coroutines.flow.FlowCollector

internal class MapEpcObservationCollector(
    private val collector: FlowCollector<EpcObservation>,
): FlowCollector<QueryResponse> {
    override suspend fun emit(value: QueryResponse) {
        // The EPC bytes become a hex string via hexStringOf, while RSSI and timestamp pass through
        // as they are.
        collector.emit(
            EpcObservation(
                epcHex = value.epc.epc.hexStringOf(),
                rssi = value.rssi,
                timestamp = value.timestamp,
            )
        )
    }
}
