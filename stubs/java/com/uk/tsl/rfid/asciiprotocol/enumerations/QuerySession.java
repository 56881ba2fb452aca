// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/** Each value's argument is its text on the command line (null: left out). */
public enum QuerySession {
    NOT_SPECIFIED(null), SESSION_0("s0"), SESSION_1("s1"), SESSION_2("s2"), SESSION_3("s3");

    private final String argument;

    QuerySession(String argument) {
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }

    /** The value whose argument is the text; the first value when none is. */
    public static QuerySession Parse(String text) {
        for (QuerySession value : values()) {
            if (value.argument != null && value.argument.equals(text)) {
                return value;
            }
        }
        return values()[0];
    }
}
