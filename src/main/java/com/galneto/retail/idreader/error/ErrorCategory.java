/*
 * Turns an integer error category code into a constant and back. VALUE_MAP holds codes 0x00 to
 * 0x05. fromValue resolves through it and maps unlisted codes to UNKNOWN_ENUM_VALUE, while getAll
 * returns the listed constants.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum ErrorCategory {
    PROTOCOL(0x00),
    STATE(0x01),
    CONFIGURATION(0x02),
    HARDWARE(0x03),
    RFID(0x04),
    OTHER(0x05),

    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, ErrorCategory> VALUE_MAP = new LinkedHashMap<>(6);

    static {
        VALUE_MAP.put(PROTOCOL.value, PROTOCOL);
        VALUE_MAP.put(STATE.value, STATE);
        VALUE_MAP.put(CONFIGURATION.value, CONFIGURATION);
        VALUE_MAP.put(HARDWARE.value, HARDWARE);
        VALUE_MAP.put(RFID.value, RFID);
        VALUE_MAP.put(OTHER.value, OTHER);
    }

    private final int value;

    ErrorCategory(int value) {
        this.value = value;
    }

    public static ErrorCategory fromValue(int value) {
        ErrorCategory valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static ErrorCategory[] getAll() {
        Collection<ErrorCategory> allValues = VALUE_MAP.values();
        // The LinkedHashMap keeps insertion order, so this array runs from PROTOCOL through OTHER,
        // in the order of the static block.
        return allValues.toArray(new ErrorCategory[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
