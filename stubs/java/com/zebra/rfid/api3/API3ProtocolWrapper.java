// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

/** The protocol layer above the transports; it passes their notifications to the reader list. */
class API3ProtocolWrapper {
    static void NotificationsFromTransport(String status, String name) {
        if ("connected".equals(status)) {
            Readers.notifyHandlers(name, true);
        } else if ("disconnected".equals(status)) {
            Readers.notifyHandlers(name, false);
        }
    }
}
