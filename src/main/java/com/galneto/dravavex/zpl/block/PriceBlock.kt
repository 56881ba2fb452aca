package com.galneto.dravavex.zpl.block

import com.galneto.dravavex.utils.BlockParser
import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * ZPLBlock that optionally includes a part of the zpl-template, depending on if the zpl-request
 * include a price with the given region and type.
 *
 * Example input-block usage:
 *
 * [price:type]
 * ^FD€^FS ^FWD^FS
 * [/price]
 * [price:region:type]
 * ^FD.99^FS ^FWD^FS
 * [/price]
 *
 * - [price:value] includes the block when a price with region-code or type "value" exists
 * - [price:region:type] includes the block when a price with that region-code and type exists
 * - [max_price_blocks:N] limits the number of included price blocks
 */
class PriceBlock : ZPLBlock {
    companion object {
        private val priceTagRegex = Regex("""\[price:([\w_-]*?)]""")
        private val regionPriceTagRegex = Regex("""\[price:([\w_-]*?):([\w_-]*?)]""")
        private val priceEndTagRegex = Regex("""\[/price]""")
        /**
         * A single digit only, so at most 9 blocks; a limit of 0 drops every price block.
         */
        private val maxPriceBlocksRegex = Regex("""\[max_price_blocks:(\d)]""")
    }

    private fun extractMaxBlocks(template: String): Pair<String, Int?> {
        val maxPriceBlocksMatch = maxPriceBlocksRegex.find(template)
        return if (maxPriceBlocksMatch != null) {
            val maxPriceBlocks = maxPriceBlocksMatch.groupValues[1].toInt()
            // Removes every copy of this exact tag text before scanning, so all ranges below index
            // the shortened string.
            template.replace(maxPriceBlocksMatch.value, "") to maxPriceBlocks
        } else {
            template to null
        }
    }

    private fun processPriceTypeTag(
        match: MatchResult,
        context: ZPLTemplateParserContext,
        template: String,
        maxBlocks: Int?,
        blockCount: Int,
        markedRanges: MutableList<IntRange>
    ): Boolean {
        // Over-limit blocks are dropped with their content even when a price matches.
        val reachedLimit = maxBlocks != null && blockCount >= maxBlocks
        if (!reachedLimit) {
            val matchedType = match.groupValues[1].lowercase()
            val isMatch = context.article.prices.any {
                // A single value matches either the region code or the type, ignoring case.
                it.regionCode.lowercase() == matchedType || it.type.lowercase() == matchedType
            }
            if (isMatch) {
                markedRanges.addAll(BlockParser.markStartAndEndTagRanges(template, match, priceEndTagRegex))
                return true
            }
        }
        // Dropped blocks lose both tags and their content; with no prices, every block ends up
        // here.
        markedRanges.add(BlockParser.markTagAndContextRange(template, match, priceEndTagRegex))
        return false
    }

    private fun processRegionPriceTag(
        match: MatchResult,
        context: ZPLTemplateParserContext,
        template: String,
        maxBlocks: Int?,
        blockCount: Int,
        markedRanges: MutableList<IntRange>
    ): Boolean {
        val reachedLimit = maxBlocks != null && blockCount >= maxBlocks
        if (!reachedLimit) {
            val matchedRegion = match.groupValues[1].lowercase()
            val matchedType = match.groupValues[2].lowercase()
            val isMatch = context.article.prices.any {
                // Region and type must both match on the same price entry.
                it.regionCode.lowercase() == matchedRegion && it.type.lowercase() == matchedType
            }
            if (isMatch) {
                markedRanges.addAll(BlockParser.markStartAndEndTagRanges(template, match, priceEndTagRegex))
                return true
            }
        }
        markedRanges.add(BlockParser.markTagAndContextRange(template, match, priceEndTagRegex))
        return false
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        val (templateWithoutMaxBlocks, maxBlocks) = extractMaxBlocks(template)

        val markedRanges = mutableListOf<IntRange>()
        var blockId = 0

        // Handle regional price tags
        BlockParser.findBlockStartTags(templateWithoutMaxBlocks, regionPriceTagRegex).forEach {
            // Region tags are handled first, so they use up the limit before single-value tags.
            if (processRegionPriceTag(it, context, templateWithoutMaxBlocks, maxBlocks, blockId, markedRanges)) {
                blockId++
            }
        }

        // Handle single-value price tags (region code or type)
        BlockParser.findBlockStartTags(templateWithoutMaxBlocks, priceTagRegex).forEach {
            // ':' is outside the single tag's character class, so region tags are never matched
            // again here.
            if (processPriceTypeTag(it, context, templateWithoutMaxBlocks, maxBlocks, blockId, markedRanges)) {
                blockId++
            }
        }

        // Ranges refer to templateWithoutMaxBlocks; applying them to any other string would put
        // them at the wrong positions.
        return BlockParser.removeMarkedRanges(templateWithoutMaxBlocks, markedRanges)
    }
}
