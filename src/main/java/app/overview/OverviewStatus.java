/*
 * Status shown on an overview row; OverviewItemMapper picks CLOSED for closed shipments and one of
 * the others for open ones.
 */
package app.overview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OverviewStatus {
    PENDING,
    UNFINISHED,
    OPEN,
    CLOSED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
