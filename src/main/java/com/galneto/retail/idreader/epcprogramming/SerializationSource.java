/*
 * Maps integer codes for the source of serial numbers to constants and back. Only SUPPLIED (1) and
 * INVALID (255) are indexed, and fromValue returns UNKNOWN_ENUM_VALUE for every other code,
 * including 0.
 */
package com.galneto.retail.idreader.epcprogramming;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum SerializationSource {
    SUPPLIED(0x01),
    INVALID(0xFF),
    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, SerializationSource> VALUE_MAP = new LinkedHashMap<>(2);

    static {
        VALUE_MAP.put(SUPPLIED.value, SUPPLIED);
        VALUE_MAP.put(INVALID.value, INVALID);
    }

    private final int value;

    SerializationSource(int value) {
        this.value = value;
    }

    public static SerializationSource fromValue(int value) {
        SerializationSource valueEnum = VALUE_MAP.get(value);
        // VALUE_MAP.get returns null for an unindexed code, and that null is replaced by the
        // fallback, so this method never returns null.
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static SerializationSource[] getAll() {
        Collection<SerializationSource> allValues = VALUE_MAP.values();
        return allValues.toArray(new SerializationSource[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
