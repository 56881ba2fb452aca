/*
 * Models metadata fields as single-bit codes, so a combined int can be split into constants with
 * fromFlags or a single code resolved with fromValue. Bits 64 and 128 have no constant, and
 * UNKNOWN_ENUM_VALUE stands for any unmatched code.
 */
package com.galneto.retail.idreader.rfid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public enum MetadataFlags {
    NONE(0),
    RSSI(1),
    FREQUENCY(2),
    PHASE(4),
    ANTENNA(8),
    TIMESTAMP(16),
    BEAM_ID(32),
    EPC_CRC(256),
    EPC_PC(512),
    MOTION(1024),
    TAG_STATUS(2048),
    UNKNOWN_ENUM_VALUE(-1);

    /**
     * Insertion order is ascending by bit, which fixes the order of both getAll and fromFlags
     * results.
     */
    private static final Map<Integer, MetadataFlags> VALUE_MAP = new LinkedHashMap<Integer,
            MetadataFlags>(11);

    static {
        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(RSSI.value, RSSI);
        VALUE_MAP.put(FREQUENCY.value, FREQUENCY);
        VALUE_MAP.put(PHASE.value, PHASE);
        VALUE_MAP.put(ANTENNA.value, ANTENNA);
        VALUE_MAP.put(TIMESTAMP.value, TIMESTAMP);
        VALUE_MAP.put(BEAM_ID.value, BEAM_ID);
        VALUE_MAP.put(EPC_CRC.value, EPC_CRC);
        VALUE_MAP.put(EPC_PC.value, EPC_PC);
        VALUE_MAP.put(MOTION.value, MOTION);
        VALUE_MAP.put(TAG_STATUS.value, TAG_STATUS);
    }

    private final int value;

    private MetadataFlags(int value) {
        this.value = value;
    }

    /**
     * Tests each mapped constant against the mask, so fromFlags(9) returns [RSSI, ANTENNA]. NONE
     * (0) can never match, fromFlags(0) yields an empty array, and unassigned bits such as 64 are
     * dropped silently.
     */
    public static MetadataFlags[] fromFlags(int flags) {
        List<MetadataFlags> values = new ArrayList<MetadataFlags>(VALUE_MAP.size());
        for (MetadataFlags value : VALUE_MAP.values()) {
            if (value != UNKNOWN_ENUM_VALUE && (value.getValue() & flags) != 0) {
                values.add(value);
            }
        }
        return values.toArray(new MetadataFlags[values.size()]);
    }

    /**
     * Matches one exact code only; a combined value such as 3 returns UNKNOWN_ENUM_VALUE.
     */
    public static MetadataFlags fromValue(int value) {
        MetadataFlags obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    public static MetadataFlags[] getAll() {
        Collection<MetadataFlags> values = VALUE_MAP.values();
        return values.toArray(new MetadataFlags[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
