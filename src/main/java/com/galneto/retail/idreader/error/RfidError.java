/*
 * Maps the two integer RFID error codes, 0 and 1, to constants and back. fromValue returns
 * UNKNOWN_ENUM_VALUE for any other code, and getAll returns only the two mapped constants.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum RfidError {
    ANTENNA_MISMATCH(0x00),
    POWER_ERROR(0x01),

    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, RfidError> VALUE_MAP = new LinkedHashMap<>(2);

    static {
        VALUE_MAP.put(ANTENNA_MISMATCH.value, ANTENNA_MISMATCH);
        VALUE_MAP.put(POWER_ERROR.value, POWER_ERROR);
    }

    private final int value;

    RfidError(int value) {
        this.value = value;
    }

    public static RfidError fromValue(int value) {
        RfidError valueEnum = VALUE_MAP.get(value);
        // A null lookup result is replaced by the fallback, so callers never receive null.
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static RfidError[] getAll() {
        Collection<RfidError> allValues = VALUE_MAP.values();
        return allValues.toArray(new RfidError[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
