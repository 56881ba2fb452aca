/*
 * Wraps a downstream collector so that only the observations the predicate accepts get through, in
 * their original order.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.drivers.bluebird.rfid.SearchFilterPredicate

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that only emits observations for which the predicate applies.
 */
internal class SearchFilterCollector(
    private val collector: FlowCollector<EpcObservation>,
    private val predicate: SearchFilterPredicate,
) : FlowCollector<EpcObservation> {
    override suspend fun emit(value: EpcObservation) {
        // Rejected observations are dropped silently; the predicate runs once per observation, and
        // any exception it throws ends the collection.
        if (predicate.invoke(value)) {
            collector.emit(value)
        }
    }
}
