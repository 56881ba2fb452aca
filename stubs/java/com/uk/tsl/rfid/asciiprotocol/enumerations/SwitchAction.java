// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/** Each value's argument is its text on the command line (null: left out). */
public enum SwitchAction {
    NOT_SPECIFIED(null), OFF("off");

    private final String argument;

    SwitchAction(String argument) {
        this.argument = argument;
    }

    public String getArgument() {
        return argument;
    }

    /** The value whose argument is the text; the first value when none is. */
    public static SwitchAction Parse(String text) {
        for (SwitchAction value : values()) {
            if (value.argument != null && value.argument.equals(text)) {
                return value;
            }
        }
        return values()[0];
    }
}
