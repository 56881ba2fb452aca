// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

/** The reader list as transports see it: the app's context, and readers that came or went. */
class IReaders {
    static android.content.Context context;

    static android.content.Context getContext() {
        return context;
    }

    void readerAvailable(String name) {
        Readers.notifyHandlers(name, true);
    }

    void readerDisappeared(String name) {
        Readers.notifyHandlers(name, false);
    }
}
