package com.galneto.dravavex.zpl.command

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Interface for ZPL2 commands for generation of passive RFID labels for enconders
 */
interface ZPLCommand {

    /**
     * Method to parse a specific zpl command.
     *
     * @param context context required (ex. epc, lock-preset)
     * @return Parsed ZPL command
     */
    fun parse(context: ZPLTemplateParserContext, template: String): String

    /**
     * Returns command zpl text with no formatting tags
     *
     * @param parameters parametes required (ex. epc, passwords)
     * @return ZPL command
     */
    fun getCommand(vararg parameters: String): String
}
