// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.ChargeState;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiSelfResponderCommandBase;

/** ".bl": the battery level ("BP: n%") and charge state ("CH:"). */
public class BatteryStatusCommand extends AsciiSelfResponderCommandBase {
    private int batteryLevel;
    private ChargeState chargeStatus = ChargeState.NOT_SPECIFIED;

    public BatteryStatusCommand() {
        super(".bl");
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public ChargeState getChargeStatus() {
        return chargeStatus;
    }

    @Override
    protected boolean parseResponseLine(String line, String prefix, String value, boolean isPayload) {
        if ("BP".equals(prefix)) {
            batteryLevel = Integer.parseInt(value.replace("%", "").trim());
            return true;
        }
        if ("CH".equals(prefix)) {
            chargeStatus = ChargeState.Parse(value);
            return true;
        }
        return super.parseResponseLine(line, prefix, value, isPayload);
    }
}
