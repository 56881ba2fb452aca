/*
 * Represents strategy settings as single-bit codes, so a combined int can be split with fromFlags
 * and a single code resolved with fromValue. Bit 2 is RESERVED, bits above 64 have no constant,
 * and unmatched input maps to UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.rfid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public enum StrategyFlags {
    NONE(0),
    SESSION(1),
    RESERVED(2),
    POWER(4),
    ANTENNA(8),
    DURATION(16),
    FREQUENCY_CHANNEL(32),
    BEAM_ID(64),
    UNKNOWN_ENUM_VALUE(-1);

    private static final Map<Integer, StrategyFlags> VALUE_MAP = new LinkedHashMap<Integer,
            StrategyFlags>(8);

    static {
        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(SESSION.value, SESSION);
        VALUE_MAP.put(RESERVED.value, RESERVED);
        VALUE_MAP.put(POWER.value, POWER);
        VALUE_MAP.put(ANTENNA.value, ANTENNA);
        VALUE_MAP.put(DURATION.value, DURATION);
        VALUE_MAP.put(FREQUENCY_CHANNEL.value, FREQUENCY_CHANNEL);
        VALUE_MAP.put(BEAM_ID.value, BEAM_ID);
    }

    private final int value;

    private StrategyFlags(int value) {
        this.value = value;
    }

    /**
     * Scans the mapped constants in ascending bit order and keeps those whose bit is set.
     * fromFlags(20) returns [POWER, DURATION] and fromFlags(0) returns an empty array. NONE never
     * appears, since 0 AND anything is 0.
     */
    public static StrategyFlags[] fromFlags(int flags) {
        List<StrategyFlags> values = new ArrayList<StrategyFlags>(VALUE_MAP.size());
        for (StrategyFlags value : VALUE_MAP.values()) {
            if (value != UNKNOWN_ENUM_VALUE && (value.getValue() & flags) != 0) {
                values.add(value);
            }
        }
        return values.toArray(new StrategyFlags[values.size()]);
    }

    /**
     * Only exact codes match; fromValue(12) is UNKNOWN_ENUM_VALUE even though 12 is POWER plus
     * ANTENNA.
     */
    public static StrategyFlags fromValue(int value) {
        StrategyFlags obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    public static StrategyFlags[] getAll() {
        Collection<StrategyFlags> values = VALUE_MAP.values();
        return values.toArray(new StrategyFlags[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
