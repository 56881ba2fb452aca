// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class RfidReadEvents extends java.util.EventObject {
    private final IEvents.ReadEventData readEventData;

    public RfidReadEvents(Object source, IEvents.ReadEventData readEventData) {
        super(source);
        this.readEventData = readEventData;
    }

    public IEvents.ReadEventData getReadEventData() {
        return readEventData;
    }
}
