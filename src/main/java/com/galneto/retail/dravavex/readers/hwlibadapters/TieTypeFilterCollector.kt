package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.barcode.ScannerType

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the first scanner of type [ScannerType.READER_BIBS] in each set, or null when there is none.
 */
internal class TieTypeFilterCollector(
    private val collector: FlowCollector<BarcodeScanner?>,
) : FlowCollector<Set<BarcodeScanner>> {
    override suspend fun emit(value: Set<BarcodeScanner>) {
        // An empty or non-matching set emits null; with several matches, the pick follows the
        // set's iteration order.
        collector.emit(value.firstOrNull { it.type == ScannerType.READER_BIBS })
    }
}
