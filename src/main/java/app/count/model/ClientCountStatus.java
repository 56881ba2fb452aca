/*
 * Enumerates three count states, NOT_COUNTING, COUNTING and FINISHED, and keeps their entries as a
 * list.
 */
package app.count.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClientCountStatus {
    NOT_COUNTING,
    COUNTING,
    FINISHED;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
