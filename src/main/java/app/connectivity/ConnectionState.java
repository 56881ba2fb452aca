/*
 * Enumerates the two connection states, with a cached entries list of its constants.
 */
package app.connectivity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED;

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
