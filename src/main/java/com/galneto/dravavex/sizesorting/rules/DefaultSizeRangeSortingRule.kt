package com.galneto.dravavex.sizesorting.rules

import com.galneto.dravavex.sizesorting.CompareResult
import com.galneto.dravavex.sizesorting.SizeSortingConstants
import com.galneto.dravavex.sizesorting.SortingRule
import com.galneto.dravavex.sizesorting.elements
import com.galneto.dravavex.sizesorting.isNumeric

/**
 * Orders values element by element, using each element's position in SizeSortingConstants.range.
 */
internal class DefaultSizeRangeSortingRule : SortingRule {
    /**
     * Compare elements of two size values by index.
     *
     * @return [CompareResult], or `null` when neither element is a known size label.
     */
    private fun compareElements(leftElement: String?, rightElement: String?): CompareResult? {
        if (leftElement == rightElement) return CompareResult.EQUAL

        if (leftElement == null) return CompareResult.LEFT_IS_SORTED_UPWARDS
        if (rightElement == null) return CompareResult.RIGHT_IS_SORTED_UPWARDS

        val sizeRange = SizeSortingConstants.range

        // A null here ends the whole comparison, e.g. "M 32" against "M 34" goes to the next rule.
        if (!sizeRange.contains(leftElement) && !sizeRange.contains(rightElement)) {
            // Neither value is a known size label.
            return null
        }

        if (sizeRange.contains(leftElement) && !sizeRange.contains(rightElement)) {
            // Only the left value is a known size label: a numeric right value is sorted first,
            // any other right value is sorted after it.
            return if (isNumeric(rightElement)) {
                CompareResult.RIGHT_IS_SORTED_UPWARDS
            } else {
                CompareResult.LEFT_IS_SORTED_UPWARDS
            }
        }

        // Mirrors the case above: "38" sorts before "M", and "M" before "Tall".
        if (sizeRange.contains(rightElement) && !sizeRange.contains(leftElement)) {
            return if (isNumeric(leftElement)) {
                CompareResult.LEFT_IS_SORTED_UPWARDS
            } else {
                CompareResult.RIGHT_IS_SORTED_UPWARDS
            }
        }

        // Aliases keep separate positions, so "M" sorts before "MD" and "XXL" before "2XL".
        val leftRank = sizeRange.indexOf(leftElement)
        val rightRank = sizeRange.indexOf(rightElement)

        // Both are known size labels: their position in the range decides
        when {
            leftRank > rightRank -> return CompareResult.RIGHT_IS_SORTED_UPWARDS
            rightRank > leftRank -> return CompareResult.LEFT_IS_SORTED_UPWARDS
        }

        return CompareResult.EQUAL
    }

    override fun compareSizes(left: String, right: String): CompareResult? {
        val leftElements = left.elements()
        val rightElements = right.elements()
        val sizeRange = SizeSortingConstants.range


        // A label on one side is enough to continue.
        if (!leftElements.any { sizeRange.contains(it) } &&
            !rightElements.any { sizeRange.contains(it) }
        ) {
            // Without any known size label on either side, leave the values to the other rules.
            return null
        }

        // A missing element sorts first, so "M" comes before "M Tall".
        repeat(times = maxOf(leftElements.size, rightElements.size)) { elementIndex ->
            val result = compareElements(
                // Compare the size elements by index
                leftElements.getOrNull(elementIndex),
                rightElements.getOrNull(elementIndex),
            ) ?: return null

            if (result != CompareResult.EQUAL) return result
        }

        return CompareResult.EQUAL
    }
}
