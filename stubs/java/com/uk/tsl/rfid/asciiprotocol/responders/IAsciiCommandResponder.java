// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.responders;

/** Takes the lines the reader sends; true when the line was this responder's. */
public interface IAsciiCommandResponder {
    boolean processReceivedLine(String fullLine, boolean moreLinesAvailable);
}
