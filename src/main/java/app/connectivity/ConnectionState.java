package app.connectivity;

import Hk.EnumEntries;
import Hk.EnumEntriesKt;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED;

    /**
     * Holds both constants in declaration order.
     */
    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
