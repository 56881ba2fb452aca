/*
 * No-user-memory preset: the same password block as the default preset but a three-field lock
 * line; parse needs this preset code, both passwords and, through the base class, an EPC.
 */
package com.galneto.dravavex.zpl.command.lock

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Implementation of a [LockCommand] representing the no-user-memory lock preset
 */
class LockCommandNoUserMemory : LockCommand() {

    /**
     * Both values come from the base parse, access then kill.
     */
    override fun getCommand(vararg parameters: String): String {
        return """
        ^FX --- Kill & Access password commands  ---
        ^RFW,H,P
        ^FD${parameters[0]},${parameters[1]}^FS

        ^FX --- Lock Command (${LockPreset.LOCK_PRESET_NO_USER_MEMORY.code}) ---
        ^RLM,P,P,P^FS
        
        $TAG_ZPL_END
        """.trimIndent()
    }

    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        return if (context.lockPreset == LockPreset.LOCK_PRESET_NO_USER_MEMORY.code && context.passwords.hasAccessAndKill()) {
            super.parse(context, template)
        } else {
            template
        }
    }
}
