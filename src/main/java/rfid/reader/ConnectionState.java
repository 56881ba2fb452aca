/*
 * Enumerates five reader connection states; entries is a Kotlin EnumEntries view of values() in
 * declaration order.
 */
package rfid.reader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
    AVAILABLE,
    CONNECTING,
    CONFIGURING,
    CONNECTED,
    DISCONNECTED;

    private static final EnumEntries<ConnectionState> entries = EnumEntriesKt.enumEntries(values());
}
