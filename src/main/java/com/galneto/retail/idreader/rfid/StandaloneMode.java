/*
 * Maps three mode codes, 0, 0x51 and 0x63, to constants and back; any other int resolves to
 * UNKNOWN_ENUM_VALUE, and toString is declared native.
 */
package com.galneto.retail.idreader.rfid;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum StandaloneMode {
    NONE(0),
    INVENTORY_CONTINUOUS(0x51),
    DEACTIVATION(0x63),
    UNKNOWN_ENUM_VALUE(-1);

    private static final Map<Integer, StandaloneMode> VALUE_MAP = new LinkedHashMap<Integer,
            StandaloneMode>(3);

    static {
        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(INVENTORY_CONTINUOUS.value, INVENTORY_CONTINUOUS);
        VALUE_MAP.put(DEACTIVATION.value, DEACTIVATION);
    }

    private final int value;

    private StandaloneMode(int value) {
        this.value = value;
    }

    /**
     * Codes must match exactly, so decimal 81 (0x51) returns INVENTORY_CONTINUOUS while 0x52
     * returns UNKNOWN_ENUM_VALUE.
     */
    public static StandaloneMode fromValue(int value) {
        StandaloneMode obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    /**
     * Yields NONE, INVENTORY_CONTINUOUS and DEACTIVATION in that order, never UNKNOWN_ENUM_VALUE.
     */
    public static StandaloneMode[] getAll() {
        Collection<StandaloneMode> values = VALUE_MAP.values();
        return values.toArray(new StandaloneMode[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
