package com.galneto.dravavex.sizesorting

/**
 * Rules to sort two sizes against each other.
 *
 * Return a [compareResultOf] with a result as defined in [CompareResult].
 */
fun interface SortingRule {
    /**
     * Compares two trimmed size values, or returns `null` when this rule does not apply to them.
     */
    fun compareSizes(left: String, right: String): CompareResult?
}

/**
 * Converts the result of a comparison into a [CompareResult].
 */
fun compareResultOf(intValue: Int): CompareResult {
    // Only the sign matters: a compareTo result of 7 maps like 1, and -3 like -1.
    return when (intValue) {
        0 -> CompareResult.EQUAL
        // A positive value means the left value sorts after the right value
        in 1..Int.MAX_VALUE -> CompareResult.RIGHT_IS_SORTED_UPWARDS
        // A negative value means the left value sorts before the right value
        in Int.MIN_VALUE..-1 -> CompareResult.LEFT_IS_SORTED_UPWARDS
        else -> throw IllegalArgumentException("Unexpected value!")
    }
}
