/*
 * Converts between integer codes and EPC encoding methods. The static block indexes every constant
 * but UNKNOWN_ENUM_VALUE by its code. fromValue reads that index and falls back to
 * UNKNOWN_ENUM_VALUE, and getAll lists the indexed constants in insertion order.
 */
package com.galneto.retail.idreader.epcprogramming;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum EpcEncodingMethod {
    RAW_EPC(0x00),
    SGTIN96(0x01),
    SGTIN198(0x02),
    /**
     * Code 255 is indexed, so fromValue(255) returns INVALID rather than the fallback.
     */
    INVALID(0xFF),
    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, EpcEncodingMethod> VALUE_MAP = new LinkedHashMap<>(4);

    static {
        VALUE_MAP.put(RAW_EPC.value, RAW_EPC);
        VALUE_MAP.put(SGTIN96.value, SGTIN96);
        VALUE_MAP.put(SGTIN198.value, SGTIN198);
        VALUE_MAP.put(INVALID.value, INVALID);
    }

    private final int value;

    EpcEncodingMethod(int value) {
        this.value = value;
    }

    public static EpcEncodingMethod fromValue(int value) {
        EpcEncodingMethod valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static EpcEncodingMethod[] getAll() {
        Collection<EpcEncodingMethod> allValues = VALUE_MAP.values();
        return allValues.toArray(new EpcEncodingMethod[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
