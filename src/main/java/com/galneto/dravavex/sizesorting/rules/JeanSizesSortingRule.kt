/*
 * Orders jean sizes written as W or L with two digits, a separator, optionally one more character,
 * then L or W with two digits, as in "W32/L34". If either value fails to match, it returns null
 * and the next rule decides. Matching pairs compare the first number, the second number, the text
 * before the separator and then the trailing text, stopping at the first difference.
 */
package com.galneto.dravavex.sizesorting.rules

import com.galneto.dravavex.sizesorting.CompareResult
import com.galneto.dravavex.sizesorting.SortingRule

/**
 * Handles the sorting of jean sizes, such as "W32L34".
 */
internal class JeanSizesSortingRule : SortingRule {
    companion object {
        /**
         * Groups 1 and 3 hold the two numbers, group 2 the text between the first number and the
         * separator, and group 4 any trailing text; the letters are not captured, so "W32/L34" and
         * "L32/W34" compare as equal.
         */
        private val sizePattern = Regex("^[WwLl](\\d\\d)(.*)[-/ |,.].?[LlWw](\\d\\d)(.*)")
    }

    override fun compareSizes(left: String, right: String): CompareResult? {
        val leftMatch = sizePattern.matchEntire(left) ?: return null
        val rightMatch = sizePattern.matchEntire(right) ?: return null

        // Compare the first size number
        val leftFirstSize = leftMatch.groups[1]!!.value.toInt()
        val rightFirstSize = rightMatch.groups[1]!!.value.toInt()
        // "W32/L34" against "W30/L36": 32 > 30, so the right value sorts first, and the second
        // number is never read.
        if (leftFirstSize > rightFirstSize) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightFirstSize > leftFirstSize) return CompareResult.LEFT_IS_SORTED_UPWARDS

        // Compare the second size number (group 3)
        val leftSecondSize = leftMatch.groups[3]!!.value.toInt()
        val rightSecondSize = rightMatch.groups[3]!!.value.toInt()
        if (leftSecondSize > rightSecondSize) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightSecondSize > leftSecondSize) return CompareResult.LEFT_IS_SORTED_UPWARDS

        val leftSeparatorToken = leftMatch.groups[2]?.value ?: ""
        val rightSeparatorToken = rightMatch.groups[2]?.value ?: ""
        // These are plain case-sensitive String comparisons, so an empty token sorts before any
        // text.
        if (leftSeparatorToken > rightSeparatorToken) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightSeparatorToken > leftSeparatorToken) return CompareResult.LEFT_IS_SORTED_UPWARDS

        // Compare any trailing text
        val leftExtra = leftMatch.groups[4]?.value ?: ""
        val rightExtra = rightMatch.groups[4]?.value ?: ""
        if (leftExtra > rightExtra) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightExtra > leftExtra) return CompareResult.LEFT_IS_SORTED_UPWARDS

        return CompareResult.EQUAL
    }
}
