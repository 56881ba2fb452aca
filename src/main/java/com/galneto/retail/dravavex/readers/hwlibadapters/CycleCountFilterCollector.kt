/*
 * Passes observations downstream only when containsValidGTIN() is true; all others are silently
 * dropped.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the downstream collector; CycleCountFilterFlow creates one for each collection.
 */
internal class CycleCountFilterCollector(
    private val collector: FlowCollector<EpcObservation>,
): FlowCollector<EpcObservation> {
    override suspend fun emit(value: EpcObservation) {
        if (value.containsValidGTIN()) {
            collector.emit(value)
        }
    }
}
