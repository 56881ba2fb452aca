/*
 * Default preset: writes the access and kill passwords, then a four-field lock line; parse adds it
 * only for this preset code with both passwords present, then defers to the base EPC check.
 */
package com.galneto.dravavex.zpl.command.lock

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Implementation of a [LockCommand] representing the default lock preset
 */
class LockCommandDefault : LockCommand() {

    /**
     * Both passwords share one field, access first, then a comma, then kill.
     */
    override fun getCommand(vararg parameters: String): String {
        return """
        ^FX --- Kill & Access password commands  ---
        ^RFW,H,P
        ^FD${parameters[0]},${parameters[1]}^FS
        
        ^FX --- Lock Command (${LockPreset.LOCK_PRESET_DEFAULT.code}) ---
        ^RLM,P,P,P,L^FS
        
        $TAG_ZPL_END
        """.trimIndent()
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        return if (context.lockPreset == LockPreset.LOCK_PRESET_DEFAULT.code && context.passwords.hasAccessAndKill()) {
            super.parse(context, template)
        } else {
            template
        }
    }
}
