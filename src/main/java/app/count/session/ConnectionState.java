/*
 * Lists the connection states that a count session reports on its outgoing channel.
 */
package app.count.session;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionState {
    DISCONNECTED, HANDSHAKE_NEEDED, WAIT, CAN_SEND;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
