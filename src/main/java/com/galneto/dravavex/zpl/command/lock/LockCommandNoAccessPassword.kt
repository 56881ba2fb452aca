/*
 * No-access-password preset: writes only the kill password and a five-field lock line; parse needs
 * this preset code and a kill password before the base EPC check.
 */
package com.galneto.dravavex.zpl.command.lock

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Implementation of a [LockCommand] representing the no-access-password lock preset
 */
class LockCommandNoAccessPassword : LockCommand() {

    /**
     * The field begins with a comma, so the access slot stays empty and only parameters[1], the
     * kill password, is written; parameters[0] is passed in but unused.
     */
    override fun getCommand(vararg parameters: String): String {
        return """
        ^FX --- Kill password commands only  ---
        ^RFW,H,P
        ^FD,${parameters[1]}^FS
        
        ^FX --- Lock command (${LockPreset.LOCK_PRESET_NO_ACCESS_PASSWORD.code}) ---
        ^RLM,P,P,P,P,P^FS
        
        $TAG_ZPL_END
        """.trimIndent()
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        return if (context.lockPreset == LockPreset.LOCK_PRESET_NO_ACCESS_PASSWORD.code && context.passwords.hasKillPassword()) {
            super.parse(context, template)
        } else {
            template
        }
    }
}
