/*
 * Two sort directions, ascending and descending, with a prebuilt entries list.
 */
package app.article6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {
    ASC,
    DESC;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
