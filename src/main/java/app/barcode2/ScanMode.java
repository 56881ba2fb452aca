/*
 * Names the two scan modes, a barcode scanner or the camera.
 */
package app.barcode2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanMode {
    BARCODE_SCANNER,
    CAMERA;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
