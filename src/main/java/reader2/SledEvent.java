package reader2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SledEvent {
    /** Sled has been attached */
    ATTACHED,

    /** Sled has been detached */
    DETACHED;

    /**
     * Built from values(), so new sled events appear here automatically.
     */
    private static final EnumEntries<SledEvent> ENTRIES = EnumEntriesKt.enumEntries(values());
}
