// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchState;

/** Takes the "SW:" lines the reader sends when its trigger switch changes. */
public class SwitchResponder implements IAsciiCommandResponder {
    private ISwitchStateReceivedDelegate delegate;

    public void setSwitchStateReceivedDelegate(ISwitchStateReceivedDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean processReceivedLine(String fullLine, boolean moreLinesAvailable) {
        if (!fullLine.startsWith("SW:")) {
            return false;
        }
        if (delegate != null) {
            delegate.switchStateReceived(SwitchState.Parse(fullLine.substring(3).trim()));
        }
        return true;
    }
}
