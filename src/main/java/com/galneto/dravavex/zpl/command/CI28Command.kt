package com.galneto.dravavex.zpl.command

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * A [ZPLCommand] implemented as CI28, which will allow printing special characters
 */
class CI28Command : ZPLCommand {

    /**
     * Replaces the start tag with the start tag followed by the CI28 command
     */
    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // Every "^XA" is replaced, and the replacement starts with "^XA" again, so each label
        // keeps its start tag with CI28 right after.
        return template.replace(TAG_ZPL_START, getCommand())
    }

    /**
     * Returns command zpl text with no formatting tags
     */
    override fun getCommand(vararg parameters: String): String {
        return "^XA\n^CI28"
    }

    companion object {
        const val TAG_ZPL_START = "^XA"
    }
}
