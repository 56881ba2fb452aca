// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public enum TAG_FIELD {
    ANTENNA_ID, FIRST_SEEN_TIME_STAMP, LAST_SEEN_TIME_STAMP, PC, XPC, CRC, PEAK_RSSI, TAG_SEEN_COUNT, PHASE_INFO, CHANNEL_INDEX, ALL_TAG_FIELDS
}
