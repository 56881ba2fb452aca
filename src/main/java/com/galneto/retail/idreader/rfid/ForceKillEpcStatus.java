/*
 * Decodes integer status codes 0 through 4 into named outcomes such as SUCCESS and TAG_NOT_FOUND,
 * and reports any other code as UNKNOWN_ENUM_VALUE; toString is declared native.
 */
package com.galneto.retail.idreader.rfid;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum ForceKillEpcStatus {
    SUCCESS(0), PASSWORD_WRITE_FAILED(1), KILL_FAILED(2), ALL_PASSWORDS_TRIED(3), TAG_NOT_FOUND(
            4), UNKNOWN_ENUM_VALUE(-1);

    /**
     * Keyed by code in ascending order 0 to 4, so getAll lists SUCCESS first and TAG_NOT_FOUND
     * last and omits UNKNOWN_ENUM_VALUE.
     */
    private static final Map<Integer, ForceKillEpcStatus> VALUE_MAP = new LinkedHashMap<Integer,
            ForceKillEpcStatus>(5);

    static {
        VALUE_MAP.put(SUCCESS.value, SUCCESS);
        VALUE_MAP.put(PASSWORD_WRITE_FAILED.value, PASSWORD_WRITE_FAILED);
        VALUE_MAP.put(KILL_FAILED.value, KILL_FAILED);
        VALUE_MAP.put(ALL_PASSWORDS_TRIED.value, ALL_PASSWORDS_TRIED);
        VALUE_MAP.put(TAG_NOT_FOUND.value, TAG_NOT_FOUND);
    }

    private final int value;

    private ForceKillEpcStatus(int value) {
        this.value = value;
    }

    /**
     * A code of 5 or -1 misses the map and yields UNKNOWN_ENUM_VALUE.
     */
    public static ForceKillEpcStatus fromValue(int value) {
        ForceKillEpcStatus obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    public static ForceKillEpcStatus[] getAll() {
        Collection<ForceKillEpcStatus> values = VALUE_MAP.values();
        return values.toArray(new ForceKillEpcStatus[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
