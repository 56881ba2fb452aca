/*
 * Two scan modes, FAST and ACCURATE, with their entries kept as an EnumEntries list.
 */
package app.stock;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMode {
    FAST,
    ACCURATE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
