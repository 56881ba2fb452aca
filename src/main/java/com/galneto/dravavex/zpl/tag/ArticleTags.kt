package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Fills article placeholders in a ZPL template. Every occurrence of each tag is replaced. Null
 * optional fields become an empty string, so their tags disappear rather than staying in the
 * label.
 */
class ArticleTags() : ZPLTag {

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // Steps run in this order over the running result. The serial is printed with toString, so
        // a serial of 42 becomes "42".
        return template
            .replace("<gtin>".toRegex(), context.article.gtin)
            .replace("<name>".toRegex(), context.article.name)
            .replace("<skucode>".toRegex(), context.article.skuCode ?: "")
            .replace("<optioncode>".toRegex(), context.article.optionCode ?: "")
            .replace("<code>".toRegex(), context.article.code ?: "")
            .replace("<color>".toRegex(), context.article.color ?: "")
            .replace("<option>".toRegex(), context.article.option)
            .replace("<department>".toRegex(), context.article.department ?: "")
            .replace("<category>".toRegex(), context.article.category ?: "")
            .replace("<refillcategory>".toRegex(), context.article.refillCategory ?: "")
            .replace("<style>".toRegex(), context.article.style ?: "")
            .replace("<gender>".toRegex(), context.article.gender ?: "")
            .replace("<agegroup>".toRegex(), context.article.ageGroup ?: "")
            .replace("<season>".toRegex(), context.article.season ?: "")
            .replace("<brand>".toRegex(), context.article.brand ?: "")
            .replace("<supplier>".toRegex(), context.article.supplier ?: "")
            .replace("<fabric>".toRegex(), context.article.fabric ?: "")
            .replace("<custom1>".toRegex(), context.article.custom1 ?: "")
            .replace("<custom2>".toRegex(), context.article.custom2 ?: "")
            .replace("<custom3>".toRegex(), context.article.custom3 ?: "")
            .replace("<serial>".toRegex(), context.serial.toString())
    }

    companion object
}
