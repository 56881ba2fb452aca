/*
 * Logs a debug line on each invocation; the collector argument is never used.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class OnStartLogger {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        Timber.d("onStart")
    }
}
