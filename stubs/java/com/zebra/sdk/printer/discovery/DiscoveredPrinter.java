// Stand-in for the Zebra Link-OS printer SDK (com.zebra.sdk), not served by any registry: only what
// the project calls. No socket is opened: a simulated printer accepts jobs and reports ready.
package com.zebra.sdk.printer.discovery;

public class DiscoveredPrinter {
    public final String address;
    private final java.util.Map<String, String> discoveryDataMap;

    public DiscoveredPrinter(String address, java.util.Map<String, String> discoveryDataMap) {
        this.address = address;
        this.discoveryDataMap = discoveryDataMap;
    }

    public java.util.Map<String, String> getDiscoveryDataMap() {
        return discoveryDataMap;
    }
}
