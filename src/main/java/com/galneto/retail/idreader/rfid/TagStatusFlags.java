/*
 * Splits a tag status bit mask into constants. Only bit 1 (MUTED) is defined, with NONE as 0 and
 * UNKNOWN_ENUM_VALUE for unmatched codes.
 */
package com.galneto.retail.idreader.rfid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public enum TagStatusFlags {
    NONE(0), MUTED(1), UNKNOWN_ENUM_VALUE(-1);

    private static final Map<Integer, TagStatusFlags> VALUE_MAP = new LinkedHashMap<Integer,
            TagStatusFlags>(2);

    static {
        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(MUTED.value, MUTED);
    }

    private final int value;

    private TagStatusFlags(int value) {
        this.value = value;
    }

    /**
     * NONE's value 0 never passes the AND test. So fromFlags(1) and fromFlags(3) both give
     * [MUTED], and fromFlags(0) or fromFlags(2) gives an empty array.
     */
    public static TagStatusFlags[] fromFlags(int flags) {
        List<TagStatusFlags> values = new ArrayList<TagStatusFlags>(VALUE_MAP.size());
        for (TagStatusFlags value : VALUE_MAP.values()) {
            if (value != UNKNOWN_ENUM_VALUE && (value.getValue() & flags) != 0) {
                values.add(value);
            }
        }
        return values.toArray(new TagStatusFlags[values.size()]);
    }

    /**
     * fromValue(0) returns NONE, unlike fromFlags(0), which returns no constants.
     */
    public static TagStatusFlags fromValue(int value) {
        TagStatusFlags obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    /**
     * Returns [NONE, MUTED]; UNKNOWN_ENUM_VALUE is never stored in the map.
     */
    public static TagStatusFlags[] getAll() {
        Collection<TagStatusFlags> values = VALUE_MAP.values();
        return values.toArray(new TagStatusFlags[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
