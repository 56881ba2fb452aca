/*
 * Maps region codes to constants and back. The codes 4, 9 and 11 are left unassigned, and
 * NONE_SELECTED uses 255 rather than a small number. Any unmapped code, including those gaps,
 * becomes UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.rfid;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unused")
public enum Regulation {
    NONE_SELECTED(255), ETSI(0), FCC_IC(1), CHINA(2), AUSTRALIA(3), JAPAN(5), KOREA(
            6), NEW_ZEALAND(7), RUSSIA(8), BRAZIL(10), VIETNAM(12), TAIWAN(13), INDONESIA(
            14), BANGLADESH(15), MALAYSIA(16), VENEZUELA(17), PERU(18), BRUNEI(
            19), UNKNOWN_ENUM_VALUE(-1);

    /**
     * NONE_SELECTED is inserted first, so getAll begins with it even though its code 255 is the
     * largest. The other entries follow in declaration order, and UNKNOWN_ENUM_VALUE is absent.
     */
    private static final Map<Integer, Regulation> VALUE_MAP = new LinkedHashMap<Integer,
            Regulation>(18);

    static {
        VALUE_MAP.put(NONE_SELECTED.value, NONE_SELECTED);
        VALUE_MAP.put(ETSI.value, ETSI);
        VALUE_MAP.put(FCC_IC.value, FCC_IC);
        VALUE_MAP.put(CHINA.value, CHINA);
        VALUE_MAP.put(AUSTRALIA.value, AUSTRALIA);
        VALUE_MAP.put(JAPAN.value, JAPAN);
        VALUE_MAP.put(KOREA.value, KOREA);
        VALUE_MAP.put(NEW_ZEALAND.value, NEW_ZEALAND);
        VALUE_MAP.put(RUSSIA.value, RUSSIA);
        VALUE_MAP.put(BRAZIL.value, BRAZIL);
        VALUE_MAP.put(VIETNAM.value, VIETNAM);
        VALUE_MAP.put(TAIWAN.value, TAIWAN);
        VALUE_MAP.put(INDONESIA.value, INDONESIA);
        VALUE_MAP.put(BANGLADESH.value, BANGLADESH);
        VALUE_MAP.put(MALAYSIA.value, MALAYSIA);
        VALUE_MAP.put(VENEZUELA.value, VENEZUELA);
        VALUE_MAP.put(PERU.value, PERU);
        VALUE_MAP.put(BRUNEI.value, BRUNEI);
    }

    private final int value;

    private Regulation(int value) {
        this.value = value;
    }

    /**
     * Traced examples: fromValue(255) gives NONE_SELECTED, fromValue(5) gives JAPAN, and
     * fromValue(4) falls back to UNKNOWN_ENUM_VALUE.
     */
    public static Regulation fromValue(int value) {
        Regulation obj = VALUE_MAP.get(value);
        return obj != null ? obj : UNKNOWN_ENUM_VALUE;
    }

    /**
     * Builds a new array on each call from the eighteen mapped entries.
     */
    public static Regulation[] getAll() {
        Collection<Regulation> values = VALUE_MAP.values();
        return values.toArray(new Regulation[values.size()]);
    }

    @Override
    public native String toString();

    public int getValue() {
        return value;
    }
}
