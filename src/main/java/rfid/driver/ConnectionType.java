package rfid.driver;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Lists the two connection kinds: Bluetooth and direct.
 */
public enum ConnectionType {
    BLUETOOTH,
    DIRECT;

    private static final EnumEntries<ConnectionType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
