// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.enumerations.Databank;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySelect;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QueryTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderAccessErrorCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;

/**
 * A command on transponders: the select and query options, and a response that lists transponders,
 * where each "EP:" line starts the next one.
 */
public abstract class AsciiTransponderCommandBase extends AsciiSelfResponderCommandBase {
    private ITransponderReceivedDelegate transponderReceivedDelegate;
    private TransponderData pending;

    protected AsciiTransponderCommandBase(String commandName) {
        super(commandName);
    }

    public void setTransponderReceivedDelegate(ITransponderReceivedDelegate delegate) {
        transponderReceivedDelegate = delegate;
    }

    public void setUseAlert(TriState value) {
        setOption("al", value.getArgument());
    }

    public void setOutputPower(int dBm) {
        setOption("o", String.valueOf(dBm));
    }

    public void setSelectAction(SelectAction value) {
        setOption("sa", value.getArgument());
    }

    public void setSelectTarget(SelectTarget value) {
        setOption("st", value.getArgument());
    }

    public void setSelectBank(Databank value) {
        setOption("sb", value.getArgument());
    }

    public String getSelectData() {
        return getOption("sd");
    }

    public void setSelectData(String hex) {
        setOption("sd", hex);
    }

    public void setSelectOffset(int bits) {
        setOption("so", String.format("%04X", bits));
    }

    public void setSelectLength(int bits) {
        setOption("sl", String.format("%02X", bits));
    }

    public void setQuerySession(QuerySession value) {
        setOption("qs", value.getArgument());
    }

    public void setQueryTarget(QueryTarget value) {
        setOption("qt", value.getArgument());
    }

    public void setQuerySelect(QuerySelect value) {
        setOption("ql", value.getArgument());
    }

    @Override
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload) {
        switch (prefix) {
            case "EP":
                deliver(true);
                pending = new TransponderData();
                pending.epc = value;
                return true;
            case "RI":
                current().rssi = Integer.valueOf(value);
                return true;
            case "EA":
                current().accessErrorCode = TransponderAccessErrorCode.Parse(value);
                return true;
            case "BA":
                current().backscatterErrorCode = value;
                return true;
            case "KS":
                current().killed = true;
                return true;
            default:
                return super.parseResponseLine(line, prefix, value, isPayload);
        }
    }

    @Override
    protected void onResponseReceived(boolean isTimedOut) {
        deliver(false);
        super.onResponseReceived(isTimedOut);
    }

    private TransponderData current() {
        if (pending == null) {
            pending = new TransponderData();
        }
        return pending;
    }

    private void deliver(boolean moreAvailable) {
        if (pending != null && transponderReceivedDelegate != null) {
            transponderReceivedDelegate.transponderReceived(pending, moreAvailable);
        }
        pending = null;
    }
}
