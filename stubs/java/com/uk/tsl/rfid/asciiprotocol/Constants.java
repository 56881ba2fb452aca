// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol;

public final class Constants {
    /** The locale numbers and dates take on a command line. */
    public static final java.util.Locale COMMAND_LOCALE = java.util.Locale.US;

    private Constants() {
    }
}
