/*
 * Three scanner kinds, with entries exposing values() in declaration order through an EnumEntries
 * list.
 */
package scanning;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum ScannerType {
    CAMERA,
    BARCODE_SCANNER,
    RFID;

    private static final EnumEntries<ScannerType> entries = EnumEntriesFactory.enumEntriesOf(values());
}
