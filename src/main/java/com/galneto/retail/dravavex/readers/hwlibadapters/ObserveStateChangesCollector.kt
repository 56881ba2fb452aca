/*
 * Forwards only null readers downstream and drops every non-null value, so collectors see just the
 * null emissions.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.rfid.RFIDReader
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveStateChangesCollector(
    private val collector: FlowCollector<RFIDReader?>,
) : FlowCollector<RFIDReader?> {
    override suspend fun emit(value: RFIDReader?) {
        if (value == null) {
            collector.emit(value)
        }
    }
}
