/*
 * Enumerates three count origins, IN_STORE, FOR_OPTION and FROM_SHIPMENTS, and keeps their entries
 * as a list.
 */
package app.count.origin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CountOrigin {
    IN_STORE,
    FOR_OPTION,
    FROM_SHIPMENTS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
