/*
 * Fills article placeholders in a label template: every copy of a literal tag such as <gtin> or
 * <brand> is replaced by the matching field of the context's article, and nullable fields with no
 * value print as empty text. The replacements run as one chain over the running string, so text
 * inserted by an earlier step is searched by the later ones; a name containing "<serial>" would
 * have that part replaced by the serial.
 */
package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Holds no state, so one instance can serve every parse call.
 */
class ArticleTags() : ZPLTag {

    /**
     * Tags match whole, with both angle brackets, so <option> does not touch <optioncode> and
     * <code> does not touch <skucode>.
     */
    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // Steps run in this order over the running result. Field values are escaped, so '$' and '\'
        // print as they are. The serial is printed with toString, so a serial of 42 becomes "42".
        return template
            .replace("<gtin>".toRegex(), Regex.escapeReplacement(context.article.gtin))
            .replace("<name>".toRegex(), Regex.escapeReplacement(context.article.name))
            .replace("<skucode>".toRegex(), Regex.escapeReplacement(context.article.skuCode ?: ""))
            .replace("<optioncode>".toRegex(), Regex.escapeReplacement(context.article.optionCode ?: ""))
            .replace("<code>".toRegex(), Regex.escapeReplacement(context.article.code ?: ""))
            .replace("<color>".toRegex(), Regex.escapeReplacement(context.article.color ?: ""))
            .replace("<option>".toRegex(), Regex.escapeReplacement(context.article.option))
            .replace("<department>".toRegex(), Regex.escapeReplacement(context.article.department ?: ""))
            .replace("<category>".toRegex(), Regex.escapeReplacement(context.article.category ?: ""))
            .replace("<refillcategory>".toRegex(), Regex.escapeReplacement(context.article.refillCategory ?: ""))
            .replace("<style>".toRegex(), Regex.escapeReplacement(context.article.style ?: ""))
            .replace("<gender>".toRegex(), Regex.escapeReplacement(context.article.gender ?: ""))
            .replace("<agegroup>".toRegex(), Regex.escapeReplacement(context.article.ageGroup ?: ""))
            .replace("<season>".toRegex(), Regex.escapeReplacement(context.article.season ?: ""))
            .replace("<brand>".toRegex(), Regex.escapeReplacement(context.article.brand ?: ""))
            .replace("<supplier>".toRegex(), Regex.escapeReplacement(context.article.supplier ?: ""))
            .replace("<fabric>".toRegex(), Regex.escapeReplacement(context.article.fabric ?: ""))
            .replace("<custom1>".toRegex(), Regex.escapeReplacement(context.article.custom1 ?: ""))
            .replace("<custom2>".toRegex(), Regex.escapeReplacement(context.article.custom2 ?: ""))
            .replace("<custom3>".toRegex(), Regex.escapeReplacement(context.article.custom3 ?: ""))
            .replace("<serial>".toRegex(), context.serial.toString())
    }

    companion object
}
