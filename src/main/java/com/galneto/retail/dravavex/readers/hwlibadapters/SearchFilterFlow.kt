/*
 * Filters EPC observations by a search predicate; each collection of this flow collects the
 * upstream once through a SearchFilterCollector.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.legacy.drivers.bluebird.rfid.SearchFilterPredicate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A collector flow that filters using a predicate. */
internal class SearchFilterFlow(
    private val upstream: Flow<EpcObservation>,
    private val predicate: SearchFilterPredicate,
) : Flow<EpcObservation> {
    override suspend fun collect(collector: FlowCollector<EpcObservation>) {
        // Every collector of this flow shares the same predicate instance.
        upstream.collect(SearchFilterCollector(collector, predicate))
    }
}
