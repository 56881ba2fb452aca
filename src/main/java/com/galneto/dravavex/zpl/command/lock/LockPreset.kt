package com.galneto.dravavex.zpl.command.lock

/**
 * Enum describing possible lock preset values for passive RFID tags
 */
enum class LockPreset(val code: String) {
    /**
     * Codes are matched against the context's lockPreset by exact string equality.
     */
    LOCK_PRESET_NO_LOCK("no-lock"),
    LOCK_PRESET_DEFAULT("default"),
    LOCK_PRESET_NO_USER_MEMORY("no-user-memory"),
    LOCK_PRESET_NO_PASSWORDS("no-passwords"),
    LOCK_PRESET_NO_ACCESS_PASSWORD("no-access-password")
}
