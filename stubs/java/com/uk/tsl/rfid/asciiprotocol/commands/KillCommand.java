// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.responders.AsciiTransponderCommandBase;

/** ".ki": kills the selected transponders with the kill password. */
public class KillCommand extends AsciiTransponderCommandBase {
    public KillCommand() {
        super(".ki");
    }

    public void setKillPassword(String hex) {
        setOption("kp", hex);
    }
}
