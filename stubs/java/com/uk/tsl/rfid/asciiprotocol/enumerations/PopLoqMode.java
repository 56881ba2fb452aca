// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/** Each value's argument is its text on the command line (null: left out). */
public enum PopLoqMode {
    NOT_SPECIFIED(null), DISABLED("off"), ENABLED("on");

    private final String argument;

    PopLoqMode(String argument) {
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }

    /** The value whose argument is the text; the first value when none is. */
    public static PopLoqMode[] getValues() {
        return values();
    }

    public static PopLoqMode Parse(String text) {
        for (PopLoqMode value : values()) {
            if (value.argument != null && value.argument.equals(text)) {
                return value;
            }
        }
        return values()[0];
    }
}
