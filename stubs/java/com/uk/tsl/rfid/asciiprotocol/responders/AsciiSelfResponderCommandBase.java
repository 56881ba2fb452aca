// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.responders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A command that also takes its own response. The command line is the name, then each option as
 * "-flag value" (a bare "-flag" when it has no value), each part followed by a space, and ends
 * with CR LF (spaces before a line end are dropped). The
 * response runs from the "CS: <command line>" echo to "OK:" or "ER: <code>"; the lines between are
 * "XX: value".
 */
public abstract class AsciiSelfResponderCommandBase implements IAsciiCommandResponder {
    private String commandName;
    private final Map<String, String> options = new LinkedHashMap<>();
    private IAsciiCommandResponder synchronousCommandResponder;
    private ICommandResponseLifecycleDelegate responseLifecycleDelegate;
    private boolean captureNonLibraryResponses;
    private boolean responding;
    private boolean successful;
    private String errorCode;
    private List<String> response = new ArrayList<>();

    protected AsciiSelfResponderCommandBase(String commandName) {
        this.commandName = commandName;
    }

    public String getCommandName() {
        return commandName;
    }

    protected void switchCommand(String commandName) {
        this.commandName = commandName;
    }

    /** Sets the option "-flag value" (value "" for a bare flag); null leaves it out. */
    protected void setOption(String flag, String value) {
        if (value == null) {
            options.remove(flag);
        } else {
            options.put(flag, value);
        }
    }

    protected String getOption(String flag) {
        return options.get(flag);
    }

    public String getCommandLine() {
        StringBuilder builder = new StringBuilder();
        appendCommandArguments(builder);
        String line = builder.toString().replaceAll(" +\r\n", "\r\n").replaceAll(" +$", "");
        return line.endsWith("\r\n") ? line : line + "\r\n";
    }

    protected void appendCommandArguments(StringBuilder builder) {
        builder.append(commandName).append(' ');
        for (Map.Entry<String, String> option : options.entrySet()) {
            builder.append('-').append(option.getKey()).append(' ');
            if (!option.getValue().isEmpty()) {
                builder.append(option.getValue()).append(' ');
            }
        }
    }

    /** Takes one echoed argument (without its "-"); true when it is known. */
    protected boolean parseParameter(String parameter) {
        return false;
    }

    public IAsciiCommandResponder getSynchronousCommandResponder() {
        return synchronousCommandResponder;
    }

    public void setSynchronousCommandResponder(IAsciiCommandResponder responder) {
        synchronousCommandResponder = responder;
    }

    public void setResponseLifecycleDelegate(ICommandResponseLifecycleDelegate delegate) {
        responseLifecycleDelegate = delegate;
    }

    public boolean getCaptureNonLibraryResponses() {
        return captureNonLibraryResponses;
    }

    public void setCaptureNonLibraryResponses(boolean capture) {
        captureNonLibraryResponses = capture;
    }

    public boolean isSuccessful() {
        return successful;
    }

    protected void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public List<String> getResponse() {
        return response;
    }

    protected void setResponse(List<String> response) {
        this.response = response;
    }

    protected void appendToResponse(String line) {
        response.add(line);
    }

    protected void reset() {
        response = new ArrayList<>();
        successful = false;
        errorCode = null;
    }

    @Override
    public boolean processReceivedLine(String fullLine, boolean moreLinesAvailable) {
        if (fullLine.startsWith("CS:")) {
            String[] echoed = fullLine.substring(3).trim().split(" +");
            if (!echoed[0].equals(commandName)) {
                return false;
            }
            reset();
            responding = true;
            appendToResponse(fullLine);
            for (int i = 1; i < echoed.length; i++) {
                if (echoed[i].startsWith("-")) {
                    parseParameter(echoed[i].substring(1));
                }
            }
            if (responseLifecycleDelegate != null) {
                responseLifecycleDelegate.responseBegan();
            }
            return true;
        }
        if (!responding) {
            return false;
        }
        if (fullLine.startsWith("OK:") || fullLine.startsWith("ER:")) {
            appendToResponse(fullLine);
            responding = false;
            successful = fullLine.startsWith("OK:");
            errorCode = successful ? null : fullLine.substring(3).trim();
            onResponseReceived(false);
            return true;
        }
        int colon = fullLine.indexOf(':');
        String prefix = colon < 0 ? fullLine : fullLine.substring(0, colon);
        String value = colon < 0 ? "" : fullLine.substring(colon + 1).trim();
        parseResponseLine(fullLine, prefix, value, true);
        return true;
    }

    /** Takes one "XX: value" line of the response; true when it was known. */
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload) {
        return false;
    }

    protected void onResponseReceived(boolean isTimedOut) {
        if (responseLifecycleDelegate != null) {
            responseLifecycleDelegate.responseEnded();
        }
    }

    boolean isResponding() {
        return responding;
    }
}
