/*
 * Pairs the single known filter code 0 with MOTION; fromValue turns every other int into
 * UNKNOWN_ENUM_VALUE, and getAll returns a one-element array holding MOTION.
 */
package com.galneto.retail.idreader.rfid;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum FilterType {
    MOTION(0),
    UNKNOWN_ENUM_VALUE(-1);

    private static final Map<Integer, FilterType> VALUE_MAP = new LinkedHashMap<Integer, FilterType>(1);

    static {
        VALUE_MAP.put(MOTION.value, MOTION);
    }

    private final int value;

    private FilterType(int value) {
        this.value = value;
    }

    /**
     * The null from a failed lookup is replaced, so callers never receive null; fromValue(1) gives
     * UNKNOWN_ENUM_VALUE.
     */
    public static FilterType fromValue(int value) {
        FilterType obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    public static FilterType[] getAll() {
        Collection<FilterType> values = VALUE_MAP.values();
        return values.toArray(new FilterType[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
