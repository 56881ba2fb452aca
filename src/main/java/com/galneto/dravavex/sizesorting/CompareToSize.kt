package com.galneto.dravavex.sizesorting

/**
 * Compares this text size value with the provided value to determine their order in sorting.
 *
 * Both values are trimmed, after which the rules of [SizeSortingConstants.orderedSortingRules]
 * are tried in order; the first rule that returns a result decides the order.
 *
 * @return The result of the ordering of the values:
 * - [CompareResult] `EQUAL`: Both size values sort the same.
 * - [CompareResult] `RIGHT_IS_SORTED_UPWARDS`: This size sorts after [other].
 * - [CompareResult] `LEFT_IS_SORTED_UPWARDS`: This size sorts before [other].
 * A `null` value sorts before any non-null value.
 */
fun String?.compareToSize(other: String?): Int {
    if (this == null && other == null) return CompareResult.EQUAL.intValue
    if (this == null) return CompareResult.LEFT_IS_SORTED_UPWARDS.intValue
    if (other == null) return CompareResult.RIGHT_IS_SORTED_UPWARDS.intValue
    // Rules receive trimmed values, so " M" and "M" compare the same.
    val leftValue = this.trim()
    val rightValue = other.trim()

    // firstNotNullOf throws when every rule returns null. AlphaNumericFallbackRule never does, so
    // it must stay last in orderedSortingRules, or values that no other rule matches will throw.
    return SizeSortingConstants.orderedSortingRules.firstNotNullOf {
        it.compareSizes(leftValue, rightValue)
    }.intValue
}
