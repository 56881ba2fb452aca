package app.refill2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Source is the source of the take action.
 */
public enum TakeOffSource {
    /**
     * Declaration order fixes ordinal() and the order of values(), so reordering changes both.
     */
    IN_STORE,
    FOR_OPTION,
    FROM_SHIPMENTS;

    private static final EnumEntries<TakeOffSource> entries = EnumEntriesKt.enumEntries(values());
}
