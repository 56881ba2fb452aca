/*
 * Two grouping modes; entries holds both constants as a Kotlin list.
 */
package app.stockcount;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GroupingMode {
    REALTIME, CALCULATED;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
