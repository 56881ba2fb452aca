package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.barcode.Barcode

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that listens to barcode scanner events and emits the string value.
 */
internal class ReadBarcodeCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Barcode> {
    /**
     * Suspends until downstream has handled the value, so upstream waits on slow collectors.
     */
    override suspend fun emit(value: Barcode) = collector.emit(value.value)
}
