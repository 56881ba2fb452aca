package com.galneto.dravavex.zpl.command

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * A [ZPLCommand] implemented as Print Quantity, which will print one label
 */
class QuantityCommand : ZPLCommand {

    /**
     * Inserts the print quantity command before the end tag
     */
    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // Every "^XZ" is replaced, and the inserted text ends with "^XZ", so later commands can
        // still anchor on the end tag.
        return template.replace(TAG_ZPL_END, getCommand())
    }

    /**
     * Returns command zpl text with no formatting tags
     */
    override fun getCommand(vararg parameters: String): String {
        return "^FX --- Print quantity command  ---\n^PQ1,0,0,N,Y\n\n$TAG_ZPL_END"
    }

    companion object {
        const val TAG_ZPL_END = "^XZ"
    }
}
