/*
 * Enumerates the five lock actions, with a Kotlin EnumEntries view of values() in declaration
 * order.
 */
package rfid.reader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LockAction {
    NO_CHANGE,
    PERMA_LOCK,
    PERMA_UNLOCK,
    LOCK,
    UNLOCK;

    private static final EnumEntries<LockAction> entries = EnumEntriesKt.enumEntries(values());
}
