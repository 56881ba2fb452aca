package com.galneto.dravavex.sizesorting

/**
 * Splits this size value on the [SizeSortingConstants.separators] into parts
 * and drops the empty ones.
 */
fun String.elements(): List<String> {
    return split(*SizeSortingConstants.separators.toCharArray(), ignoreCase = true).filter { it.isNotEmpty() }
}

/**
 * Digit strings too long for a Long are not numeric.
 */
fun isNumeric(toCheck: String): Boolean {
    /**
     * Required check, as [toLongOrNull] also resolves "-000000013" and other variants with "-".
     */
    return toCheck.all { it.isDigit() } && toCheck.toLongOrNull() != null
}
