/*
 * Maps the integer codes 0, 1 and 2 to power-source constants and back, with UNKNOWN_ENUM_VALUE as
 * the fallback for any other code; toString is declared native.
 */
package com.galneto.retail.idreader.power;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum PowerSource {
    BATTERY(0), USB(1), WIRELESS(2), UNKNOWN_ENUM_VALUE(-1);

    /**
     * Holds only the three known codes. UNKNOWN_ENUM_VALUE is left out, so getAll never returns
     * it, and fromValue(-1) reaches it only through the fallback.
     */
    private static final Map<Integer, PowerSource> VALUE_MAP = new LinkedHashMap<Integer, PowerSource>(3);

    static {
        VALUE_MAP.put(BATTERY.value, BATTERY);
        VALUE_MAP.put(USB.value, USB);
        VALUE_MAP.put(WIRELESS.value, WIRELESS);
    }

    private final int value;

    private PowerSource(int value) {
        this.value = value;
    }

    public static PowerSource fromValue(int value) {
        PowerSource obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    public static PowerSource[] getAll() {
        Collection<PowerSource> values = VALUE_MAP.values();
        return values.toArray(new PowerSource[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
