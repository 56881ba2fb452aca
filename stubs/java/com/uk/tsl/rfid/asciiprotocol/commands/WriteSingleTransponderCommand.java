// Stand-in for the TSL ASCII protocol SDK (com.uk.tsl.rfid.asciiprotocol), not served by any
// registry: only what the project calls. It talks to a simulated reader (standin.AsciiDevice).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.Databank;
import com.uk.tsl.rfid.asciiprotocol.responders.AsciiTransponderCommandBase;

/** ".wr": writes words to one bank of the selected transponder. */
public class WriteSingleTransponderCommand extends AsciiTransponderCommandBase {
    private byte[] data;

    public WriteSingleTransponderCommand() {
        super(".wr");
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b));
        }
        setOption("da", hex.toString());
    }

    public void setLength(int words) {
        setOption("dl", String.format("%02X", words));
    }

    public void setOffset(int words) {
        setOption("do", String.format("%04X", words));
    }

    public void setBank(Databank value) {
        setOption("db", value.getArgument());
    }
}
