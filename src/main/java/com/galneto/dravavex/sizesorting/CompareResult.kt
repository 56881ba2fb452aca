package com.galneto.dravavex.sizesorting

/**
 * Results of comparing two String values.
 *
 * See [compareToSize].
 * @param intValue The integer value that this result resolves to when it is used as a comparison result.
 */
enum class CompareResult(val intValue: Int) {
    /**
     * The sort order between two sizes is equal.
     */
    EQUAL(0),

    /**
     * The right value sorts before the left value.
     */
    RIGHT_IS_SORTED_UPWARDS(1),

    /**
     * See [RIGHT_IS_SORTED_UPWARDS],
     * only the left value sorts before the right value.
     */
    LEFT_IS_SORTED_UPWARDS(-1),
}
