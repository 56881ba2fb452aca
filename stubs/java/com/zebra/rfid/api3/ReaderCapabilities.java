// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** What the reader is: its name doubles as model and serial number; power levels and regions come from settings. */
public class ReaderCapabilities {
    private final RFIDReader reader;
    public final SupportedRegions SupportedRegions = new SupportedRegions();
    public final RFModes RFModes = new RFModes();

    ReaderCapabilities(RFIDReader reader) {
        this.reader = reader;
    }

    public String getModelName() {
        return reader.getHostName();
    }

    public String getSerialNumber() {
        return reader.getHostName();
    }

    public String getManufacturerName() {
        return "Zebra Technologies";
    }

    public int[] getTransmitPowerLevelValues() {
        return standin.Simulated.ints("power");
    }

    public int getMaxNumPreFilters() {
        return 4;
    }
}
