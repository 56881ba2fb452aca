// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol;

/** The reader's output power range (dBm): the lowest and highest of the "power" setting. */
public class DeviceProperties {
    public int getMinimumCarrierPower() {
        int[] levels = standin.Simulated.ints("power");
        return levels.length == 0 ? 0 : java.util.Arrays.stream(levels).min().getAsInt();
    }

    public int getMaximumCarrierPower() {
        int[] levels = standin.Simulated.ints("power");
        return levels.length == 0 ? 0 : java.util.Arrays.stream(levels).max().getAsInt();
    }
}
