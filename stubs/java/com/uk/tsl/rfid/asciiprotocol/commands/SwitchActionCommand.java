// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

/** ".sa": what the trigger switch does, and whether its changes are reported ("SW:" lines). */
public class SwitchActionCommand extends AsciiSelfResponderCommandBase {
    public SwitchActionCommand() {
        super(".sa");
    }

    public static SwitchActionCommand synchronousCommand() {
        SwitchActionCommand command = new SwitchActionCommand();
        command.setSynchronousCommandResponder(command);
        return command;
    }

    public void setSinglePressAction(SwitchAction value) {
        setOption("s", value.getArgument());
    }

    public void setDoublePressAction(SwitchAction value) {
        setOption("d", value.getArgument());
    }

    public void setAsynchronousReportingEnabled(TriState value) {
        setOption("a", value.getArgument());
    }
}
