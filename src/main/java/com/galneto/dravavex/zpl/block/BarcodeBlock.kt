/*
 * Filters barcode sections of a ZPL template against the article and the context barcode. parse
 * strips an optional limit tag and collects context-tag matches, then plain barcode-tag matches.
 * It hands each match to processBarcodeTag, which appends ranges to one shared list. All those
 * ranges are cut from the template in a single final pass.
 */
package com.galneto.dravavex.zpl.block

import com.galneto.dravavex.utils.BlockParser
import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Example input-block usage:
 *
 * [barcode:code128]
 * ^FD2048600002006^FS
 * [/barcode]
 * ^FXCode128 Barcode 291, 5^B3N,N,197,N,N^FS
 * [barcode:code128]
 *
 * ^FD2179720000000^FS
 * [/barcode]
 *
 *
 * [max_barcode_blocks:1] --> limits the number of included barcode blocks.
 * [barcode:context#TYPE] --> block gets included when TYPE matches the type of the context barcode.
 * [barcode:[custom-type|type]] --> block gets included when the barcode type matches any of the types configured for the article.
 */

class BarcodeBlock : ZPLBlock {
    companion object {
        /**
         * The '#' is outside the plain tag's character class, so context tags are matched only by
         * this regex.
         */
        private val contextTagRegex = Regex("""\[barcode:context#([0-9A-Za-z_-]*?)]""")
        private val barcodeTagRegex = Regex("""\[barcode:([0-9A-Za-z_-]*?)]""")
        private val barcodeEndTagRegex = Regex("""\[/barcode]""")
        /**
         * Only one digit is captured, so the limit ranges from 0 to 9.
         */
        private val maxBarcodeBlocksRegex = Regex("""\[max_barcode_blocks:(\d)]""")
    }

    private fun extractMaxBlocks(template: String): Pair<String, Int?> {
        val maxBarcodeBlocksMatch = maxBarcodeBlocksRegex.find(template)
        return if (maxBarcodeBlocksMatch != null) {
            val maxBarcodeBlocks = maxBarcodeBlocksMatch.groupValues[1].toInt()
            // Removing the limit tag before searching keeps every later range relative to the same
            // text that is finally cut.
            template.replace(maxBarcodeBlocksMatch.value, "") to maxBarcodeBlocks
        } else {
            template to null
        }
    }

    private fun processBarcodeTag(
        match: MatchResult,
        context: ZPLTemplateParserContext,
        template: String,
        maxBlocks: Int?,
        blockCount: Int,
        markedRanges: MutableList<IntRange>
    ): Boolean {
        // With maxBlocks 1, the first matching tag sees blockCount 0 and is kept, while every
        // later tag sees 1 and takes the exclusion path below.
        val reachedLimit = maxBlocks != null && blockCount >= maxBlocks
        if (!reachedLimit) {
            // Both sides are lowercased, so type comparison ignores case.
            val matchedValue = match.groupValues[1].lowercase()
            val matchedRegex = match.groups[0]!!.value
            val isMatch = if (matchedRegex.contains("context")) {
                matchedValue == context.contextBarcode?.type?.lowercase()
            } else {
                context.article.barcodes.any { it.type.lowercase() == matchedValue }
            }

            if (isMatch) {
                markedRanges.addAll(BlockParser.markStartAndEndTagRanges(template, match, barcodeEndTagRegex))
                return true
            }
        }

        markedRanges.add(BlockParser.markTagAndContextRange(template, match, barcodeEndTagRegex))
        return false
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        val (templateWithoutMaxBlocks, maxBlocks) = extractMaxBlocks(template)

        val markedRanges = mutableListOf<IntRange>()
        var blockId = 0
        val contextTagMatches = BlockParser.findBlockStartTags(templateWithoutMaxBlocks, contextTagRegex)
        val barcodeMatches = BlockParser.findBlockStartTags(templateWithoutMaxBlocks, barcodeTagRegex)
        (contextTagMatches + barcodeMatches).forEach {
            // Context tags are counted first, so they claim the limit before plain tags, wherever
            // they appear.
            if (processBarcodeTag(it, context, templateWithoutMaxBlocks, maxBlocks, blockId, markedRanges)) {
                blockId++
            }
        }

        return BlockParser.removeMarkedRanges(templateWithoutMaxBlocks, markedRanges)
    }
}
