/*
 * Orders children's sizes that match one or two digits, an optional second number after "-", "/"
 * or "|", an optional space and a month or year letter. If either value fails to match, it returns
 * null, so compareToSize moves on to the next rule. Matching pairs are compared step by step: unit
 * letter, start number, end number, then whether trailing text exists. The first difference
 * decides.
 */
package com.galneto.dravavex.sizesorting.rules

import com.galneto.dravavex.sizesorting.CompareResult
import com.galneto.dravavex.sizesorting.SortingRule

/**
 * Handles the sorting of children's sizes given in months or years, such as "3-6M" or "2Y".
 */
internal class ChildrenSizesSortingRule : SortingRule {
    companion object {
        /**
         * Groups are read by index: 1 start, 2 end, 3 unit letter, 4 any trailing text; the atomic
         * group only consumes the separator.
         */
        private val sizePattern = Regex("^(?<start>\\d\\d?)(?>[-/|])?(?<end>\\d\\d?)? ?(?<quantifier>[YyMm])(?<extra>.*)")
    }

    override fun compareSizes(left: String, right: String): CompareResult? {
        val leftMatch = sizePattern.matchEntire(left) ?: return null
        val rightMatch = sizePattern.matchEntire(right) ?: return null

        // Month sizes (M) sort before year sizes (Y).
        val leftQuantifier = leftMatch.groups[3]!!.value.uppercase()
        val rightQuantifier = rightMatch.groups[3]!!.value.uppercase()
        // Upper-cased letters compare as "M" < "Y", so "3-6M" sorts before "2Y".
        if (leftQuantifier > rightQuantifier) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightQuantifier > leftQuantifier) return CompareResult.LEFT_IS_SORTED_UPWARDS

        // 0-X < 1-X
        val leftStartSize = leftMatch.groups[1]!!.value.toInt()
        val rightStartSize = rightMatch.groups[1]!!.value.toInt()
        if (leftStartSize > rightStartSize) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightStartSize > leftStartSize) return CompareResult.LEFT_IS_SORTED_UPWARDS

        // 1 < 1-1 < 1-2
        val leftEndNumber = leftMatch.groups[2]?.value?.toInt() ?: -1
        val rightEndNumber = rightMatch.groups[2]?.value?.toInt() ?: -1
        // A missing end number counts as -1, so "1Y" sorts before "1-1Y".
        if (leftEndNumber > rightEndNumber) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (rightEndNumber > leftEndNumber) return CompareResult.LEFT_IS_SORTED_UPWARDS

        // 1Y < 1Y with extra text
        val leftExtra = leftMatch.groups[4]?.value
        val rightExtra = rightMatch.groups[4]?.value
        if (!leftExtra.isNullOrEmpty() && rightExtra.isNullOrEmpty()) return CompareResult.RIGHT_IS_SORTED_UPWARDS
        if (!rightExtra.isNullOrEmpty() && leftExtra.isNullOrEmpty()) return CompareResult.LEFT_IS_SORTED_UPWARDS

        // Also reached when both sides carry different non-empty trailing text, which this rule
        // does not compare.
        return CompareResult.EQUAL
    }
}
