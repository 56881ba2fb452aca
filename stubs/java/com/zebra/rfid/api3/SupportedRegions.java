// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The regions of the "regions" setting as it is when asked; none supports hopping, none lists channels. */
public class SupportedRegions {
    private static java.util.List<String> codes() {
        return standin.Simulated.list("regions");
    }

    public int length() {
        return codes().size();
    }

    public RegionInfo getRegionInfo(int index) {
        return new RegionInfo(codes().get(index), new String[0], false);
    }
}
