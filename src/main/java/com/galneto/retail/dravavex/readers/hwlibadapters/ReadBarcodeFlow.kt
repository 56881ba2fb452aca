/*
 * Adapts a flow of scanned barcodes into a flow of their string values.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.barcode.Barcode

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Barcode scanner events converted to their string value. */
internal class ReadBarcodeFlow(
    private val upstream: Flow<Barcode>,
) : Flow<String> {
    /**
     * Each collect call starts a new upstream collection, and values reach the collector in
     * upstream order.
     */
    override suspend fun collect(collector: FlowCollector<String>) = upstream.collect(ReadBarcodeCollector(collector))
}
