package app.count.origin;

import Hk.EnumEntries;
import Hk.EnumEntriesKt;

/**
 * Constant order is declaration order, so reordering changes each ordinal().
 */
public enum CountOrigin {
    IN_STORE,
    FOR_OPTION,
    FROM_SHIPMENTS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
