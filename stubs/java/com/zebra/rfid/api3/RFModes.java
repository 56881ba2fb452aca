// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The link profiles (RF mode tables) of the reader; the simulated reader has none. */
public class RFModes {
    public RFModeTable getRFModeTableInfo(int index) {
        return new RFModeTable();
    }
}
