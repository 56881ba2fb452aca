/*
 * Two scan modes, ADD and REMOVE, carried by BarcodeScannerHintRow.
 */
package app.overview.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMode {
    ADD, REMOVE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
