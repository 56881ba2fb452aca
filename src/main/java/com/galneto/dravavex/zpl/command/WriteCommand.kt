package com.galneto.dravavex.zpl.command

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * A [ZPLCommand] implemented as RF Write command, which will write the current epcHex to the RFID tag.
 */
class WriteCommand: ZPLCommand {

    override fun getCommand(vararg parameters: String): String {
        return """
        ^FX --- RFID write command  ---
        ^RFW,H,,,A
        ^FD${parameters[0]}^FS
        
        $TAG_ZPL_END
        """.trimIndent()
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // Only a null epcHex leaves the template unchanged; the new text ends with "^XZ" so later
        // commands still find it.
        return context.epcHex?.let { template.replace(TAG_ZPL_END, getCommand(it)) } ?: template
    }

    companion object {
        const val TAG_ZPL_END = "^XZ"
    }
}
