// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

public enum STATE_AWARE_ACTION {
    STATE_AWARE_ACTION_ASRT_SL, STATE_AWARE_ACTION_ASRT_SL_NOT_DSRT_SL, STATE_AWARE_ACTION_DSRT_SL, STATE_AWARE_ACTION_DSRT_SL_NOT_ASRT_SL, STATE_AWARE_ACTION_INV_B_NOT_INV_A, STATE_AWARE_ACTION_NEG_SL, STATE_AWARE_ACTION_NOT_ASRT_SL, STATE_AWARE_ACTION_NOT_DSRT_SL, STATE_AWARE_ACTION_NOT_NEG_SL
}
