// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** A raw reader attribute to read; Config.getAttribute fills in its value. */
public class AttributeInfo {
    public int AttNum;
    public String Type;
    public String value;
}
