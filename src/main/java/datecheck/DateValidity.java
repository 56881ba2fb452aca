/*
 * The three results a date check can give: valid, invalid, or not checkable. An entries list
 * mirrors values().
 */
package datecheck;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DateValidity {
    VALID_DATE,
    INVALID_DATE,
    UNABLE_TO_CHECK;

    private static final EnumEntries<DateValidity> entries = EnumEntriesKt.enumEntries(values());
}
