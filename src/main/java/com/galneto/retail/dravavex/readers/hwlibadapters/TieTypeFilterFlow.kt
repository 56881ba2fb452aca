package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.barcode.BarcodeScanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each set of barcode scanners to the reader's barcode scanner, or null when there is none.
 */
internal class TieTypeFilterFlow(
    private val upstream: Flow<Set<BarcodeScanner>>,
) : Flow<BarcodeScanner?> {
    override suspend fun collect(collector: FlowCollector<BarcodeScanner?>) {
        // Emits once per upstream set, so the same scanner may be emitted repeatedly.
        upstream.collect(TieTypeFilterCollector(collector))
    }
}
