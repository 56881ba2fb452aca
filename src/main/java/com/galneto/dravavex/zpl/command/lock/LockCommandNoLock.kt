/*
 * No-lock preset: each end tag becomes just a ZPL comment line and the end tag again, so no lock
 * line is sent.
 */
package com.galneto.dravavex.zpl.command.lock

import com.galneto.dravavex.zpl.ZPLTemplateParserContext

/**
 * Implementation of a [LockCommand] representing the no-lock lock preset
 */
class LockCommandNoLock : LockCommand() {

    override fun getCommand(vararg parameters: String): String {
        return """
        ^FX --- Lock Command (${LockPreset.LOCK_PRESET_NO_LOCK.code}) ---
        
        $TAG_ZPL_END
        """.trimIndent()
    }

    /**
     * No password check here, only this preset code and, through the base class, an EPC.
     */
    override fun parse(context: ZPLTemplateParserContext, template: String): String {
        return if (context.lockPreset == LockPreset.LOCK_PRESET_NO_LOCK.code) {
            super.parse(context, template)
        } else {
            template
        }
    }
}
