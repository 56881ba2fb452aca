package com.galneto.retail.dravavex.readers.hwlibadapters

import kotlinx.coroutines.flow.Flow

/** Returns the adapter's active status flow. */
internal class ReaderFlowGetter(
    private val adapter: AbstractReaderAdapter,
) : () -> Flow<*> {
    /**
     * Read on every call, so it returns the adapter's current property.
     */
    override fun invoke() = adapter.activeStatus
}
