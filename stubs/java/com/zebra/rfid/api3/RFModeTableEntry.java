// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class RFModeTableEntry {
    private final long modeIdentifer;
    private final int bdrValue;
    private final MODULATION modulation;
    private final int minTariValue;
    private final int maxTariValue;
    private final int pieValue;

    public RFModeTableEntry(long modeIdentifer, int bdrValue, MODULATION modulation, int minTariValue, int maxTariValue, int pieValue) {
        this.modeIdentifer = modeIdentifer;
        this.bdrValue = bdrValue;
        this.modulation = modulation;
        this.minTariValue = minTariValue;
        this.maxTariValue = maxTariValue;
        this.pieValue = pieValue;
    }

    public long getModeIdentifer() {
        return modeIdentifer;
    }

    public int getBdrValue() {
        return bdrValue;
    }

    public MODULATION getModulation() {
        return modulation;
    }

    public int getMinTariValue() {
        return minTariValue;
    }

    public int getMaxTariValue() {
        return maxTariValue;
    }

    public int getPieValue() {
        return pieValue;
    }
}
