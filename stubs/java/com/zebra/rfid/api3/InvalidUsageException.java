// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class InvalidUsageException extends Exception {
    private final String info;
    private final String vendorMessage;

    public InvalidUsageException(String info, String vendorMessage) {
        super(info + ": " + vendorMessage);
        this.info = info;
        this.vendorMessage = vendorMessage;
    }

    public String getInfo() {
        return info;
    }

    public String getVendorMessage() {
        return vendorMessage;
    }
}
