// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderAccessErrorCode;

/** One transponder of a response: the fields its lines gave. */
public class TransponderData {
    String epc;
    Integer rssi;
    TransponderAccessErrorCode accessErrorCode;
    String backscatterErrorCode;
    boolean killed;

    public String getEpc() {
        return epc;
    }

    public Integer getRssi() {
        return rssi;
    }

    public TransponderAccessErrorCode getAccessErrorCode() {
        return accessErrorCode;
    }

    public String getBackscatterErrorCode() {
        return backscatterErrorCode;
    }

    public boolean didKill() {
        return killed;
    }
}
