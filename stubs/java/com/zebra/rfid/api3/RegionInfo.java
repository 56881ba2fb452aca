// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** A region the reader supports, with its channels (kHz, as text). */
public class RegionInfo {
    private final String regionCode;
    private final String[] supportedChannels;
    private final boolean hoppingConfigurable;

    public RegionInfo(String regionCode, String[] supportedChannels, boolean hoppingConfigurable) {
        this.regionCode = regionCode;
        this.supportedChannels = supportedChannels;
        this.hoppingConfigurable = hoppingConfigurable;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String[] getSupportedChannels() {
        return supportedChannels;
    }

    public boolean isHoppingConfigurable() {
        return hoppingConfigurable;
    }
}
