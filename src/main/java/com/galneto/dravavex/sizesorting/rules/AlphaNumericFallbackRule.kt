package com.galneto.dravavex.sizesorting.rules

import com.galneto.dravavex.sizesorting.CompareResult
import com.galneto.dravavex.sizesorting.SortingRule
import com.galneto.dravavex.sizesorting.compareResultOf
import com.galneto.dravavex.sizesorting.elements
import com.galneto.dravavex.sizesorting.isNumeric

/**
 * Fallback rules for sorting sizes alphanumerically as a default fallback.
 */
internal class AlphaNumericFallbackRule : SortingRule {
    companion object {
        /**
         * Each fraction becomes a separator plus a digit. "42½" turns into "42,5", which splits
         * into "42" and "5", so 42 < 42⅓ < 42½ < 42⅔.
         */
        private val fractionReplacements = mapOf(
            "⅓" to ",3",
            "½" to ",5",
            "⅔" to ",6",
        )
    }

    /**
     * Compare elements of two size values by index.
     *
     * @return [CompareResult.RIGHT_IS_SORTED_UPWARDS] or [CompareResult.LEFT_IS_SORTED_UPWARDS]
     * if one of the two [String] values is `null`, as the other is always higher on the sorting then.
     *
     * See [compareToSize] extension method for usage details.
     */
    private fun compareElements(leftElement: String?, rightElement: String?): CompareResult {
        if (leftElement == rightElement) return CompareResult.EQUAL

        // A missing element sorts first, so "42" comes before "42 5".
        if (leftElement == null) return CompareResult.LEFT_IS_SORTED_UPWARDS
        if (rightElement == null) return CompareResult.RIGHT_IS_SORTED_UPWARDS

        // Numeric elements are compared by their value first.
        if (isNumeric(leftElement) && isNumeric(rightElement)) {
            // toLong cannot fail here, as isNumeric already required toLongOrNull to succeed. By
            // value, "8" sorts before "10".
            val numericResult = compareResultOf(leftElement.toLong().compareTo(rightElement.toLong()))
            if (numericResult == CompareResult.EQUAL) {
                // The same value written differently, like "08" and "8", falls back to text so the
                // order stays stable: "08" comes first.
                return compareResultOf(leftElement.compareTo(rightElement, ignoreCase = true))
            }
            return numericResult
        }

        // Lastly, as a fallback - compare alphabetically.
        return compareResultOf(leftElement.compareTo(rightElement, ignoreCase = true))
    }

    override fun compareSizes(left: String, right: String): CompareResult {
        /**
         * Replace fraction symbols with a separator and a digit,
         * so they are compared like the other numeric elements.
         */
        var mutableLeftValue = left
        var mutableRightValue = right
        fractionReplacements.forEach { entry ->
            mutableLeftValue = mutableLeftValue.replace(entry.key, entry.value)
            mutableRightValue = mutableRightValue.replace(entry.key, entry.value)
        }

        // Empty parts are dropped, so "M" and "M/" tie by element and only the final comparison
        // separates them.
        val leftElements = mutableLeftValue.elements()
        val rightElements = mutableRightValue.elements()

        // Compare the size elements by index, up to the longest of both lists
        repeat(times = maxOf(leftElements.size, rightElements.size)) { elementIndex ->
            val result = compareElements(
                leftElements.getOrNull(elementIndex),
                rightElements.getOrNull(elementIndex)
            )
            if (result != CompareResult.EQUAL) return result
        }


        // Everything else is equal, sort alphanumerically - by the original values!
        // NOTE!! Use the original values! NOT the mutableLeftValue/mutableRightValue!
        return compareResultOf(left.compareTo(right))
    }
}
