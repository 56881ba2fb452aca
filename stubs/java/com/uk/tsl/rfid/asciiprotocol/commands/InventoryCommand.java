// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiTransponderCommandBase;

/** ".iv": an inventory round; the response lists the transponders seen. */
public class InventoryCommand extends AsciiTransponderCommandBase {
    public InventoryCommand() {
        super(".iv");
    }

    public void setIncludeChecksum(TriState value) {
        setOption("c", value.getArgument());
    }

    public void setIncludeDateTime(TriState value) {
        setOption("dt", value.getArgument());
    }

    public void setIncludeEpc(TriState value) {
        setOption("ie", value.getArgument());
    }

    public void setIncludePC(TriState value) {
        setOption("e", value.getArgument());
    }

    public void setIncludeTransponderRssi(TriState value) {
        setOption("r", value.getArgument());
    }

    public void setResetParameters(TriState value) {
        setOption("x", value == TriState.YES ? "" : null);
    }
}
