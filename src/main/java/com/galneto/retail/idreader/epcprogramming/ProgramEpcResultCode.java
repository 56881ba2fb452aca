/*
 * Translates the integer result codes of an EPC programming operation into constants and back. The
 * static block indexes codes 0x00 to 0x0A in VALUE_MAP. fromValue resolves a code through that
 * map, and any other code, such as 0x0B, becomes UNKNOWN_ENUM_VALUE.
 */
package com.galneto.retail.idreader.epcprogramming;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum ProgramEpcResultCode {
    SUCCESS(0x00),
    NO_LABEL(0x01),
    MULTIPLE_LABELS(0x02),
    NO_XTID(0x03),
    INVALID_SERIAL(0x04),
    UNSUPPORTED_LABEL(0x05),
    WRITE_FAILED(0x06),
    VERIFY_FAILED(0x07),
    LABEL_LOST(0x08),
    MEMORY_LOCKED(0x09),
    SERIALISATION_FAILED(0x0A),
    /**
     * 0xFFFFFFFF is -1 as an int. This constant is left out of VALUE_MAP, so getAll never includes
     * it, yet fromValue(-1) still returns it through the fallback.
     */
    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, ProgramEpcResultCode> VALUE_MAP = new LinkedHashMap<>(11);

    static {
        VALUE_MAP.put(SUCCESS.value, SUCCESS);
        VALUE_MAP.put(NO_LABEL.value, NO_LABEL);
        VALUE_MAP.put(MULTIPLE_LABELS.value, MULTIPLE_LABELS);
        VALUE_MAP.put(NO_XTID.value, NO_XTID);
        VALUE_MAP.put(INVALID_SERIAL.value, INVALID_SERIAL);
        VALUE_MAP.put(UNSUPPORTED_LABEL.value, UNSUPPORTED_LABEL);
        VALUE_MAP.put(WRITE_FAILED.value, WRITE_FAILED);
        VALUE_MAP.put(VERIFY_FAILED.value, VERIFY_FAILED);
        VALUE_MAP.put(LABEL_LOST.value, LABEL_LOST);
        VALUE_MAP.put(MEMORY_LOCKED.value, MEMORY_LOCKED);
        VALUE_MAP.put(SERIALISATION_FAILED.value, SERIALISATION_FAILED);
    }

    private final int value;

    ProgramEpcResultCode(int value) {
        this.value = value;
    }

    public static ProgramEpcResultCode fromValue(int value) {
        ProgramEpcResultCode valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static ProgramEpcResultCode[] getAll() {
        Collection<ProgramEpcResultCode> allValues = VALUE_MAP.values();
        // Each call builds a fresh array, so callers may change it without touching VALUE_MAP.
        return allValues.toArray(new ProgramEpcResultCode[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
