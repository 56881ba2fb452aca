/*
 * Ways an item can be scanned; toScanMethod never returns NONE, and applyScanMethodVisibility
 * hides every scan view for it.
 */
package app.overview.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMethod {
    RFID, BARCODE_SCANNER, CAMERA, NONE;

    private static final EnumEntries entries;

    static {
        ScanMethod[] values = values();
        entries = EnumEntriesKt.enumEntries(values);
    }

}
