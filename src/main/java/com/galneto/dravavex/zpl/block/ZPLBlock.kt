/*
 * Contract for rewriting a template string using the parser context.
 */
package com.galneto.dravavex.zpl.block

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

interface ZPLBlock {
    fun parse(context: ZPLTemplateParserContext, template: String): String
}
