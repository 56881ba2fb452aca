/*
 * Enumerates the four memory banks that SelectParameter and WriteParameters address, plus their
 * Kotlin EnumEntries view.
 */
package rfid.reader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MemoryBank2 {
    RESERVED,
    EPC,
    TID,
    USER;

    private static final EnumEntries<MemoryBank2> entries = EnumEntriesKt.enumEntries(values());
}
