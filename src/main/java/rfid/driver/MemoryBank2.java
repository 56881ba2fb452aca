package rfid.driver;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Names the four tag memory banks that write and selection parameters address.
 */
public enum MemoryBank2 {
    RESERVED,
    EPC,
    TID,
    USER;

    private static final EnumEntries<MemoryBank2> ENTRIES = EnumEntriesKt.enumEntries(values());
}
