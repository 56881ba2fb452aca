/*
 * Maps the integer codes of miscellaneous errors to constants and back. Only code 0 is registered,
 * so every other code yields UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum OtherError {
    IMPINJ(0x00),

    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, OtherError> VALUE_MAP = new LinkedHashMap<>(1);

    static {
        VALUE_MAP.put(IMPINJ.value, IMPINJ);
    }

    private final int value;

    OtherError(int value) {
        this.value = value;
    }

    public static OtherError fromValue(int value) {
        OtherError valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static OtherError[] getAll() {
        Collection<OtherError> allValues = VALUE_MAP.values();
        return allValues.toArray(new OtherError[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    /**
     * Declared native, so the text comes from a native implementation instead of the constant
     * name, and a call throws UnsatisfiedLinkError when none is linked.
     */
    public native String toString();
}
