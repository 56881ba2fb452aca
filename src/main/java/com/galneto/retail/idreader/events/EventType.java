/*
 * Maps event-type codes to constants and back. The eight known types are registered in a static
 * map in declaration order, and any other code resolves to UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.events;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum EventType {
    QUERY_ROUND_START       (1),
    QUERY_ROUND_END         (2),
    QUERY_START             (3),
    QUERY_END               (4),
    CYCLE_START             (5),
    CYCLE_END               (6),
    STRATEGY_SLOT_START     (0x10),
    STRATEGY_SLOT_END       (0x11),

    UNKNOWN_ENUM_VALUE(-1);

    private final int value;
    private static final Map<Integer, EventType> VALUE_MAP = new LinkedHashMap<Integer, EventType>(8);

    static {
        VALUE_MAP.put(QUERY_ROUND_START.value, QUERY_ROUND_START);
        VALUE_MAP.put(QUERY_ROUND_END.value, QUERY_ROUND_END);
        VALUE_MAP.put(QUERY_START.value, QUERY_START);
        VALUE_MAP.put(QUERY_END.value, QUERY_END);
        VALUE_MAP.put(CYCLE_START.value, CYCLE_START);
        VALUE_MAP.put(CYCLE_END.value, CYCLE_END);
        VALUE_MAP.put(STRATEGY_SLOT_START.value, STRATEGY_SLOT_START);
        VALUE_MAP.put(STRATEGY_SLOT_END.value, STRATEGY_SLOT_END);
    }

    private EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static EventType fromValue(int value) {
        EventType result = VALUE_MAP.get(value);
        // Codes such as 7 through 15, or -1, are not keys, so they fall through to
        // UNKNOWN_ENUM_VALUE.
        return result != null ? result : UNKNOWN_ENUM_VALUE;
    }

    /**
     * Returns the eight mapped types in declaration order, without UNKNOWN_ENUM_VALUE.
     */
    public static EventType[] getAll() {
        Collection<EventType> all = VALUE_MAP.values();
        return all.toArray(new EventType[all.size()]);
    }

    /**
     * The text form comes from native code, while name() still gives the constant's identifier.
     */
    public native String toString();
}
