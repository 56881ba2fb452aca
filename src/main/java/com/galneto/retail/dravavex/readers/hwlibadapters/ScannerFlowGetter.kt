package com.galneto.retail.dravavex.readers.hwlibadapters

import kotlinx.coroutines.flow.Flow

/** Returns the adapter's charging status flow. */
internal class ScannerFlowGetter(
    private val adapter: AbstractReaderAdapter,
) : () -> Flow<*> {
    /**
     * Returns charging status, not active status, despite the class name.
     */
    override fun invoke() = adapter.chargingStatus
}
