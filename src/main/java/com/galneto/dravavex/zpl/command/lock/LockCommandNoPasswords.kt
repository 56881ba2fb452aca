/*
 * No-passwords preset: adds the five-field lock line without writing any password, ignoring both
 * parameters it receives.
 */
package com.galneto.dravavex.zpl.command.lock

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Implementation of a [LockCommand] representing the no-passwords lock preset
 */
class LockCommandNoPasswords : LockCommand() {

    override fun getCommand(vararg parameters: String): String {
        return """
        ^FX --- Lock Command (${LockPreset.LOCK_PRESET_NO_PASSWORDS.code}) ---
        ^RLM,P,P,P,P,P^FS
        
        $TAG_ZPL_END
        """.trimIndent()
    }

    /**
     * Unlike the password presets, no password check; only the preset code and the base EPC check
     * decide.
     */
    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        return if (context.lockPreset == LockPreset.LOCK_PRESET_NO_PASSWORDS.code) {
            super.parse(context, template)
        } else {
            template
        }
    }
}
