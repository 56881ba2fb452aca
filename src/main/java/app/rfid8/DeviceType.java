/*
 * Defines two device kinds, each tied to a fixed string code, "0" for RFID and "1" for BARCODE,
 * returned by getCode.
 */
package app.rfid8;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeviceType {
    RFID("0"),
    BARCODE("1");

    private static final EnumEntries<DeviceType> lookup;
    private final String code;

    private DeviceType(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    static {
        lookup = EnumEntriesKt.enumEntries(values());
    }
}
