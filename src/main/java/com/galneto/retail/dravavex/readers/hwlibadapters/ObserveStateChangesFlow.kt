/*
 * Wraps a nullable reader flow so collection passes through ObserveStateChangesCollector, leaving
 * only null emissions for the caller.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.rfid.RFIDReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveStateChangesFlow(private val flow: Flow<RFIDReader?>): Flow<RFIDReader?> by flow {
    override suspend fun collect(collector: FlowCollector<RFIDReader?>) {
        flow.collect(ObserveStateChangesCollector(collector))
    }
}
