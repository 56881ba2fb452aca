// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public enum ACCESS_OPERATION_STATUS {
    ACCESS_SUCCESS, ACCESS_TAG_MEMORY_LOCKED_ERROR, ACCESS_TAG_MEMORY_OVERRUN_ERROR
}
