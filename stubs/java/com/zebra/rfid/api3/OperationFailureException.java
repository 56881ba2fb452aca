// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public class OperationFailureException extends Exception {
    private final RFIDResults results;
    private final String vendorMessage;

    public OperationFailureException(RFIDResults results, String vendorMessage) {
        super(results + ": " + vendorMessage);
        this.results = results;
        this.vendorMessage = vendorMessage;
    }

    public RFIDResults getResults() {
        return results;
    }

    public String getStatusDescription() {
        return results.name();
    }

    public String getVendorMessage() {
        return vendorMessage;
    }
}
