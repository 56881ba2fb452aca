// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.parameters;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

/** Writes and reads the shared flags: YES puts the flag on the line, NO and NOT_SPECIFIED leave it out. */
public final class CommandParameters {
    private CommandParameters() {
    }

    public static void setDefaultParametersFor(ICommandParameters command) {
        command.setReadParameters(TriState.NOT_SPECIFIED);
        command.setResetParameters(TriState.NOT_SPECIFIED);
        command.setTakeNoAction(TriState.NOT_SPECIFIED);
    }

    public static void appendToCommandLine(ICommandParameters command, StringBuilder builder) {
        if (command.implementsReadParameters() && command.getReadParameters() == TriState.YES) {
            builder.append("-p ");
        }
        if (command.implementsResetParameters() && command.getResetParameters() == TriState.YES) {
            builder.append("-x ");
        }
        if (command.implementsTakeNoAction() && command.getTakeNoAction() == TriState.YES) {
            builder.append("-n ");
        }
    }

    /** Takes an echoed flag (without its "-"); true when it is one of the shared ones. */
    public static boolean parseParameterFor(ICommandParameters command, String parameter) {
        if (command.implementsReadParameters() && parameter.equals("p")) {
            command.setReadParameters(TriState.YES);
            return true;
        }
        if (command.implementsResetParameters() && parameter.equals("x")) {
            command.setResetParameters(TriState.YES);
            return true;
        }
        if (command.implementsTakeNoAction() && parameter.equals("n")) {
            command.setTakeNoAction(TriState.YES);
            return true;
        }
        return false;
    }
}
