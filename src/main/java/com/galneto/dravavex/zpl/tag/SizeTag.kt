/*
 * Fills <size> with the article's size for the store region, falling back to the "EU" size for EU
 * country codes or the "WORLD" size otherwise, then to the first size, then to empty text.
 */
package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.utils.LocaleMapper
import com.galneto.dravavex.zpl.ZPLTemplateParserContext
import com.galneto.dravavex.zpl.article.Size

class SizeTag(private val storeRegionCode: String) : ZPLTag {

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        var size: Size? = context.article.sizes.find { it.regionCode == storeRegionCode }

        if (size == null && LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            size = context.article.sizes.find { it.regionCode == "EU" }
        }

        if (size == null && !LocaleMapper.countryCodeIsEU(storeRegionCode)) {
            size = context.article.sizes.find { it.regionCode == "WORLD" }
        }

        // An EU store whose article has only US and WORLD sizes gets the first listed size, since
        // the WORLD lookup skips EU codes.
        val sizeToUse = size ?: context.article.sizes.firstOrNull()

        return template.replace("<size>".toRegex(), sizeValue(sizeToUse))
    }

    private fun sizeValue(sizeToUse: Size?) = sizeToUse?.value ?: ""

    companion object
}
