/*
 * Selects which shipments an overview shows; OverviewItemMapper branches on it for both date text
 * and status.
 */
package app.overview;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OverviewUseCase {
    OPEN_SHIPMENTS,
    CLOSED_SHIPMENTS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
