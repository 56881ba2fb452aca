// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

/** ".vr": the reader's manufacturer ("MF:") and serial number ("US:"). */
public class VersionInformationCommand extends AsciiSelfResponderCommandBase {
    private String manufacturer;
    private String serialNumber;

    public VersionInformationCommand() {
        super(".vr");
    }

    public static VersionInformationCommand synchronousCommand() {
        VersionInformationCommand command = new VersionInformationCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload) {
        if ("MF".equals(prefix)) {
            manufacturer = value;
            return true;
        }
        if ("US".equals(prefix)) {
            serialNumber = value;
            return true;
        }
        return super.parseResponseLine(line, prefix, value, isPayload);
    }
}
