/*
 * Enumerates the two transports, Bluetooth and direct, with a Kotlin EnumEntries view of values().
 */
package rfid.reader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TransportType {
    BLUETOOTH,
    DIRECT;

    private static final EnumEntries<TransportType> entries = EnumEntriesKt.enumEntries(values());
}
