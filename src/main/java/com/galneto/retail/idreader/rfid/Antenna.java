/*
 * Translates antenna and port selector codes to constants and back; any code outside the five
 * mapped ones, such as 1 or 64, resolves to UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.rfid;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum Antenna {
    NONE(0),
    LOCAL_NEXT_ANTENNA(16),
    LOCAL_PREV_ANTENNA(17),
    REMOTE_NEXT_PORT(48),
    REMOTE_PREV_PORT(32),
    UNKNOWN_ENUM_VALUE(-1);

    /**
     * Insertion order, not numeric order, drives getAll: REMOTE_NEXT_PORT (48) comes before
     * REMOTE_PREV_PORT (32). UNKNOWN_ENUM_VALUE is never stored.
     */
    private static final Map<Integer, Antenna> VALUE_MAP = new LinkedHashMap<Integer, Antenna>(5);

    static {
        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(LOCAL_NEXT_ANTENNA.value, LOCAL_NEXT_ANTENNA);
        VALUE_MAP.put(LOCAL_PREV_ANTENNA.value, LOCAL_PREV_ANTENNA);
        VALUE_MAP.put(REMOTE_NEXT_PORT.value, REMOTE_NEXT_PORT);
        VALUE_MAP.put(REMOTE_PREV_PORT.value, REMOTE_PREV_PORT);
    }

    private final int value;

    private Antenna(int value) {
        this.value = value;
    }

    /**
     * A miss in the map, for example 18, returns UNKNOWN_ENUM_VALUE rather than null.
     */
    public static Antenna fromValue(int value) {
        Antenna obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    public static Antenna[] getAll() {
        Collection<Antenna> values = VALUE_MAP.values();
        return values.toArray(new Antenna[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
