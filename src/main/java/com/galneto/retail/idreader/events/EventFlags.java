/*
 * Maps single-bit event flags to and from their int values. A static LinkedHashMap, filled in
 * declaration order, backs three operations: exact lookup, listing all flags, and splitting a
 * combined mask into its set flags. UNKNOWN_ENUM_VALUE is never put in the map and is returned
 * when a value has no exact match.
 */
package com.galneto.retail.idreader.events;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum EventFlags {
    NONE                        (0),
    QUERY_ROUND_START           (1),
    QUERY_ROUND_END             (1 << 1),
    QUERY_START                 (1 << 2),
    QUERY_END                   (1 << 3),
    CYCLE_START                 (1 << 4),
    CYCLE_END                   (1 << 5),
    STRATEGY_SLOT_START         (1 << 8),
    STRATEGY_SLOT_END           (1 << 9),
    INVENTORY_TIME_LIMIT_REACHED(1 << 10),

    UNKNOWN_ENUM_VALUE(-1);

    private final int value;
    /**
     * Insertion order matches declaration order, and that fixes the order of the results from
     * getAll and fromFlags.
     */
    private static final Map<Integer, EventFlags> VALUE_MAP = new LinkedHashMap<Integer, EventFlags>(10);

    static {
        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(QUERY_ROUND_START.value, QUERY_ROUND_START);
        VALUE_MAP.put(QUERY_ROUND_END.value, QUERY_ROUND_END);
        VALUE_MAP.put(QUERY_START.value, QUERY_START);
        VALUE_MAP.put(QUERY_END.value, QUERY_END);
        VALUE_MAP.put(CYCLE_START.value, CYCLE_START);
        VALUE_MAP.put(CYCLE_END.value, CYCLE_END);
        VALUE_MAP.put(STRATEGY_SLOT_START.value, STRATEGY_SLOT_START);
        VALUE_MAP.put(STRATEGY_SLOT_END.value, STRATEGY_SLOT_END);
        VALUE_MAP.put(INVENTORY_TIME_LIMIT_REACHED.value, INVENTORY_TIME_LIMIT_REACHED);
    }

    private EventFlags(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static EventFlags fromValue(int value) {
        EventFlags result = VALUE_MAP.get(value);
        // Only exact values match. For example, 3 (QUERY_ROUND_START plus QUERY_ROUND_END) is not
        // a key, so it yields UNKNOWN_ENUM_VALUE.
        return result != null ? result : UNKNOWN_ENUM_VALUE;
    }

    /**
     * NONE is included in the result and UNKNOWN_ENUM_VALUE is not.
     */
    public static EventFlags[] getAll() {
        Collection<EventFlags> all = VALUE_MAP.values();
        return all.toArray(new EventFlags[all.size()]);
    }

    public static EventFlags[] fromFlags(int flags) {
        List<EventFlags> tmp = new ArrayList<EventFlags>(VALUE_MAP.size());
        for (EventFlags singleFlag : VALUE_MAP.values()) {
            // A flag is kept when any of its bits is set in the mask, so NONE, whose value is 0,
            // never matches. For example, 0x30 gives CYCLE_START (16) then CYCLE_END (32), while
            // 0x40 matches no constant and gives an empty array.
            if (singleFlag != UNKNOWN_ENUM_VALUE && (singleFlag.getValue() & flags) != 0) {
                tmp.add(singleFlag);
            }
        }

        EventFlags[] result = new EventFlags[tmp.size()];
        return tmp.toArray(result);
    }

    /**
     * Overrides the enum's default text with a native implementation. name() still returns the
     * constant's identifier.
     */
    public native String toString();
}
