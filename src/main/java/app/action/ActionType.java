/*
 * Declares thirteen constants whose ordinals follow the order written here, so reordering them
 * changes every ordinal.
 */
package app.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ActionType {
    COUNT,
    IDENTIFY,
    SEARCH,
    MOVE,
    PREPARE,
    RECEIVE_SHIPMENT,
    REMOVE_DISPLAY,
    RESERVED_FOR_PEAK_RELEASE,
    RESERVED_FOR_CUSTOMER_RELEASE,
    PICKUPS_HIGH,
    PICKUPS_LOW,
    DESTROY,
    PROGRAM_WRITE;

    /**
     * Built once from values() when the class loads; it is private, so only this enum can read it.
     */
    @NotNull
    private static final EnumEntries<ActionType> ENTRIES = EnumEntriesKt.enumEntries(values());

}
