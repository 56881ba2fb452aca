package com.galneto.retail.domain.counting.differencelist

/**
 * Enum with all possible expected stock types.
 */
enum class ExpectedStockType {
    /**
     * Declaration order fixes the ordinals, so reordering changes ordinal and compareTo results.
     */
    REALTIME,
    CALCULATED
}
