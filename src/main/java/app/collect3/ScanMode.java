/*
 * Lists the five scan modes as constants, with no data or behavior attached to them.
 */
package app.collect3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMode {
    EDIT,
    INVENTORY,
    IDENTIFY,
    BARCODE_SCANNING,
    CAMERA;

    private static final EnumEntries<ScanMode> entries = EnumEntriesKt.enumEntries(values());
}
