/*
 * Enumerates the five lockable fields, with a Kotlin EnumEntries view of values() in declaration
 * order.
 */
package rfid.reader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LockField {
    EPC,
    ACCESS_PASSWORD,
    KILL_PASSWORD,
    TID,
    USER;

    private static final EnumEntries<LockField> entries = EnumEntriesKt.enumEntries(values());
}
