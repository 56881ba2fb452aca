/*
 * Base for the lock presets: parse swaps each end tag for the block a subclass's getCommand
 * builds, so each block must end with the end tag again.
 */
package com.galneto.dravavex.zpl.command.lock

import com.galneto.dravavex.zpl.ZPLTemplateParserContext
import com.galneto.dravavex.zpl.command.ZPLCommand

/**
 * Implementation of a [ZPLCommand] commands used for locking and protecting passive RFID tags
 */
abstract class LockCommand : ZPLCommand {

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        // Without an EPC the lock block is skipped; otherwise parameters[0] is the access and [1]
        // the kill password.
        return if (context.epcHex.isNullOrEmpty()) {
            template
        } else {
            template.replace(
                TAG_ZPL_END,
                getCommand(context.passwords.accessPasswordHex, context.passwords.killPasswordHex)
            )
        }
    }

    companion object {
        const val TAG_ZPL_END = "^XZ"
    }
}
