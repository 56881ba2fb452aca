// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class RFModeTable {
    private final java.util.List<RFModeTableEntry> entries = new java.util.ArrayList<>();

    public int length() {
        return entries.size();
    }

    public RFModeTableEntry getRFModeTableEntryInfo(int index) {
        return entries.get(index);
    }
}
