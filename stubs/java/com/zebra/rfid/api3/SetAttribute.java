// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** A raw reader attribute to write: number, type ("B" byte...) and value. */
public class SetAttribute {
    final int attNum;
    final String type;
    final String value;

    public SetAttribute(int attNum, String type, String value, int offset) {
        this.attNum = attNum;
        this.type = type;
        this.value = value;
    }
}
