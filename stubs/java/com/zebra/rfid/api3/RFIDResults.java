// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public enum RFIDResults {
    RFID_API_SUCCESS, RFID_ACCESS_TAG_KILL_FAILED, RFID_ACCESS_TAG_NOT_FOUND, RFID_API_COMMAND_TIMEOUT, RFID_API_LOCK_ACQUIRE_FAILURE, RFID_COMM_NO_CONNECTION, RFID_COMM_OPEN_ERROR, RFID_READER_REGION_NOT_CONFIGURED
}
