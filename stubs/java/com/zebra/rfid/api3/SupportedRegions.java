// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The regions of the "regions" setting; none supports hopping, none lists channels. */
public class SupportedRegions {
    private final java.util.List<String> codes = standin.Simulated.list("regions");

    public int length() {
        return codes.size();
    }

    public RegionInfo getRegionInfo(int index) {
        return new RegionInfo(codes.get(index), new String[0], false);
    }
}
