package com.galneto.retail.dravavex.shipments.incoming

/**
 * Configuration constants used by receiving shipments.
 */
object IncomingShipmentsConfig {
    /**
     * Both values are compile-time constants and get inlined at each use, so changing them means
     * recompiling every caller.
     */
    const val COUNT_LIMIT = 10000
    const val WARN_ON_OVERS_AMOUNT = 5
}
