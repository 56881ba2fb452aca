/*
 * Locates start tags, pairs each with the next end tag, and deletes the resulting ranges, all
 * computed on the original text.
 */
package com.galneto.dravavex.utils

object BlockParser {
    fun findBlockStartTags(text: String, tagStart: Regex): List<MatchResult> {
        return tagStart.findAll(text).toList()
    }

    fun markStartAndEndTagRanges(text: String, match: MatchResult, endTag: Regex): List<IntRange> {
        return listOfNotNull(
            match.range,
            endTag.find(text, match.range.last)?.range
        )
    }

    /**
     * Without an end tag, the range covers only the start tag.
     */
    fun markTagAndContextRange(text: String, match: MatchResult, endTag: Regex): IntRange {
        return IntRange(
            match.range.first,
            (endTag
                .find(text, match.range.last)
                ?.range
                ?: match.range).last
        )
    }

    /**
     * Removing from the highest start down keeps earlier ranges' indices valid.
     */
    fun removeMarkedRanges(text: String, markedRanges: List<IntRange>): String {
        return markedRanges
            .sortedByDescending { it.first }
            .fold(text) { lastText, range -> lastText.removeRange(range) }
    }
}
