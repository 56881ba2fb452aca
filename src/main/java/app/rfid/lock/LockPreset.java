/*
 * Preset names that each lock command matches against the context's lock preset string; getValue
 * returns the exact string compared, such as "no-lock".
 */
package app.rfid.lock;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LockPreset {
    LOCK_PRESET_NO_LOCK("no-lock"),
    LOCK_PRESET_DEFAULT("default"),
    LOCK_PRESET_NO_USER_MEMORY("no-user-memory"),
    LOCK_PRESET_NO_PASSWORDS("no-passwords"),
    LOCK_PRESET_NO_ACCESS_PASSWORD("no-access-password");

    LockPreset(String value) {
        this.value = value;
    }

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    private final String value;

    public final String getValue() {
        return value;
    }

}
