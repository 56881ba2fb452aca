// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public enum ACCESS_OPERATION_CODE {
    ACCESS_OPERATION_WRITE, ACCESS_OPERATION_KILL, ACCESS_OPERATION_READ, ACCESS_OPERATION_LOCK
}
