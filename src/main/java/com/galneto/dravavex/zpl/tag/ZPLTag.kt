package com.galneto.dravavex.zpl.tag

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * A placeholder kind in a ZPL template: parse returns the template with its tags filled in.
 */
interface ZPLTag {
    fun parse(context: ZPLTemplateParserContext, template: String): String
}
