/*
 * Maps profile codes 1, 2 and 4 to constants and back; codes 0 and 3 are unassigned and, like any
 * other unmapped int, resolve to UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.rfid;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum LinkProfile {
    BLF250_M4(1), BLF300_M4(2), CUSTOM(4), UNKNOWN_ENUM_VALUE(-1);

    private static final Map<Integer, LinkProfile> VALUE_MAP = new LinkedHashMap<Integer,
            LinkProfile>(3);

    static {
        VALUE_MAP.put(BLF250_M4.value, BLF250_M4);
        VALUE_MAP.put(BLF300_M4.value, BLF300_M4);
        VALUE_MAP.put(CUSTOM.value, CUSTOM);
    }

    private final int value;

    private LinkProfile(int value) {
        this.value = value;
    }

    /**
     * Lookup is exact, not bitwise: fromValue(6) is UNKNOWN_ENUM_VALUE even though 6 combines 2
     * and 4.
     */
    public static LinkProfile fromValue(int value) {
        LinkProfile obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    /**
     * Returns the three mapped profiles in insertion order; UNKNOWN_ENUM_VALUE is excluded.
     */
    public static LinkProfile[] getAll() {
        Collection<LinkProfile> values = VALUE_MAP.values();
        return values.toArray(new LinkProfile[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
