/*
 * Forwards every state of one barcode scanner into a collector whose type also allows null states.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.hal.State
import com.galneto.retail.hal.barcode.BarcodeScanner

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Emits all states of the given barcode scanner.
 */
internal class TieScannerStateFlatMap {
    /**
     * Suspends until the scanner's state flow completes or the collection is cancelled.
     */
    suspend operator fun invoke(
        collector: FlowCollector<State?>,
        value: BarcodeScanner,
    ) = collector.emitAll(value.state)
}
