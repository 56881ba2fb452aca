/*
 * Single-value enum for a battery error; ENTRIES lists its constants in declaration order.
 */
package reader2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BatteryErrorCode {
    BATTERY_ERROR;

    //--------------------------------------------------------------------------------------------------------------------
    private static final EnumEntries<BatteryErrorCode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
