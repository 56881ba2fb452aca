package com.galneto.dravavex.zpl.block

import com.galneto.dravavex.utils.BlockParser
import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * ZPLBlock that optionally includes a part of the zpl-template, depending on the data in the zpl-request.
 *
 * Input-block usage:
 *
 * [optional:toggle_at_field:toggle_substring:start_index:length]
 * ^FO50,618^FDExample text^FS ^FWD^FS
 * ^FO180,608^FDExample text 2^FS ^FWD^FS
 * [/optional]
 *
 * The toggle_at_field can be: skucode, supplier, fabric, gender, option, season, code, gtin, name, category, brand, color, style, department, custom1, custom2, custom3, optioncode, agegroup, refillcategory
 * The toggle_substring is a string which, if contained in the toggle_at_field, will include the block and exclude it otherwise
 * The start_index is the character index in the toggle field where the search starts.
 * The length is the length of characters to search in; when it is 0 the whole field is searched.
 */
class OptionalBlock : ZPLBlock {
    companion object {
        /**
         * Index and length accept digits only; a value beyond Int range makes toInt throw.
         */
        private val optionalTagRegex = Regex("""\[optional:([\w_-]*?):([\w_-]*?):(\d+):(\d+)]""")
        private val optionalEndTagRegex = Regex("""\[/optional]""")
    }

    /**
     * An unknown field name gives null, which excludes the block.
     */
    private fun resolveArticleProperty(propertyName: String, context: ZPLTemplateParserContext): String? {
        return when (propertyName) {
            "supplier" -> context.article.supplier
            "fabric" -> context.article.fabric
            "gender" -> context.article.gender
            "option" -> context.article.option
            "season" -> context.article.season
            "code" -> context.article.code
            "gtin" -> context.article.gtin
            "name" -> context.article.name
            "category" -> context.article.category
            "brand" -> context.article.brand
            "color" -> context.article.color
            "style" -> context.article.style
            "department" -> context.article.department
            "custom1" -> context.article.custom1
            "custom2" -> context.article.custom2
            "custom3" -> context.article.custom3
            "optioncode" -> context.article.optionCode
            "skucode" -> context.article.skuCode
            "agegroup" -> context.article.ageGroup
            "refillcategory" -> context.article.refillCategory
            else -> null
        }
    }

    private fun matchesPropertyRange(propertyValue: String?, toggleSubstring: String, startIndex: Int, length: Int): Boolean {
        // Excludes the block when the window ends past the value. For example, start 4 and length
        // 3 on "ABCDE" is excluded because 4 + 3 > 5.
        if (propertyValue == null || startIndex < 0 || startIndex + length > propertyValue.length) return false

        // Length 0 searches the whole value; startIndex then only has to pass the bound check.
        return if (length <= 0) {
            propertyValue.contains(toggleSubstring)
        } else {
            // Example: "SS24-RED" with start 5 and length 3 gives "RED".
            propertyValue.substring(startIndex, startIndex + length).contains(toggleSubstring)
        }
    }

    private fun processOptionalTag(
        match: MatchResult,
        context: ZPLTemplateParserContext,
        template: String,
        markedRanges: MutableList<IntRange>
    ) {
        // Only the field name is lowercased; the substring match stays case-sensitive.
        val toggleAtField = match.groupValues[1].lowercase()
        // An empty substring matches any value that passes the bound check.
        val toggleSubstring = match.groupValues[2]
        val startIndex = match.groupValues[3].toInt()
        val length = match.groupValues[4].toInt()

        val propertyValue = resolveArticleProperty(toggleAtField, context)
        val shouldInclude = matchesPropertyRange(propertyValue, toggleSubstring, startIndex, length)

        if (shouldInclude) {
            markedRanges.addAll(BlockParser.markStartAndEndTagRanges(template, match, optionalEndTagRegex))
        } else {
            markedRanges.add(BlockParser.markTagAndContextRange(template, match, optionalEndTagRegex))
        }
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        val markedRanges = mutableListOf<IntRange>()

        BlockParser.findBlockStartTags(template, optionalTagRegex).forEach { match ->
            processOptionalTag(match, context, template, markedRanges)
        }

        // All ranges refer to the unmodified template, so they are removed once, after every tag
        // has been collected.
        return BlockParser.removeMarkedRanges(template, markedRanges)
    }
}
