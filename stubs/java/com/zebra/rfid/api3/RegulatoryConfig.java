// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class RegulatoryConfig {
    private String region;
    private String[] enabledChannels = new String[0];
    private boolean hoppingOn;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String[] getEnabledchannels() {
        return enabledChannels;
    }

    public String[] getEnabledChannels() {
        return enabledChannels;
    }

    public void setEnabledChannels(String[] enabledChannels) {
        this.enabledChannels = enabledChannels;
    }

    public boolean isHoppingon() {
        return hoppingOn;
    }

    public void setIsHoppingOn(boolean hoppingOn) {
        this.hoppingOn = hoppingOn;
    }
}
