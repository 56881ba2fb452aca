// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;
import com.uk.tsl.rfid.asciiprotocol.responders.IBarcodeReceivedDelegate;

/** ".bc": scans a barcode; each "BC:" line of the response is one barcode. */
public class BarcodeCommand extends AsciiSelfResponderCommandBase {
    private IBarcodeReceivedDelegate barcodeReceivedDelegate;

    public BarcodeCommand() {
        super(".bc");
    }

    public void setUseAlert(TriState value) {
        setOption("al", value.getArgument());
    }

    public void setUseEscapeCharacter(TriState value) {
        setOption("e", value.getArgument());
    }

    public void setBarcodeReceivedDelegate(IBarcodeReceivedDelegate delegate) {
        barcodeReceivedDelegate = delegate;
    }

    @Override
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload) {
        if ("BC".equals(prefix)) {
            if (barcodeReceivedDelegate != null) {
                barcodeReceivedDelegate.barcodeReceived(value);
            }
            return true;
        }
        return super.parseResponseLine(line, prefix, value, isPayload);
    }
}
