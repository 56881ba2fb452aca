// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.responders;

/** Logs every line the reader sends and lets it pass on. */
public class LoggerResponder implements IAsciiCommandResponder {
    @Override
    public boolean processReceivedLine(String fullLine, boolean moreLinesAvailable) {
        android.util.Log.d("AsciiCommander", fullLine);
        return false;
    }
}
