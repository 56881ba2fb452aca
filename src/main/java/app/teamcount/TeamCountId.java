/*
 * Enum with a single constant, UNKNOWN_TEAMCOUNT_ID; ENTRIES caches its entries list.
 */
package app.teamcount;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TeamCountId
{
    UNKNOWN_TEAMCOUNT_ID;

    /**
     * Cached entries for enum values
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
