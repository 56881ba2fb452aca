package rfid.driver;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists the five lock operations a tag memory area can receive, from leaving it unchanged to
 * permanently locking or unlocking it.
 */
public enum TagLockAction {
    NO_CHANGE,
    PERMA_LOCK,
    PERMA_UNLOCK,
    LOCK,
    UNLOCK;

    private static final EnumEntries<TagLockAction> ENTRIES = EnumEntriesKt.enumEntries(values());
}
