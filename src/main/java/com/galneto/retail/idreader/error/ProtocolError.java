/*
 * Converts integer protocol error codes into constants and back. VALUE_MAP is filled once during
 * class initialization and holds codes 0x00 to 0x05. fromValue resolves a code through it with
 * UNKNOWN_ENUM_VALUE as the fallback, and getAll copies its values into a new array.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum ProtocolError {
    UNKNOWN_COMMAND(0x00),
    INVALID_DATA(0x01),
    INVALID_CRC(0x02),
    INVALID_STAND_ALONE_COMMAND(0x03),
    INVALID_BARCODE_READER_COMMAND(0x04),
    INVALID_USER_FEEDBACK_COMMAND(0x05),

    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    /**
     * Keyed by each constant's code. UNKNOWN_ENUM_VALUE is kept out so that getAll reports only
     * codes the map can resolve.
     */
    private static final Map<Integer, ProtocolError> VALUE_MAP = new LinkedHashMap<>(6);

    static {
        VALUE_MAP.put(UNKNOWN_COMMAND.value, UNKNOWN_COMMAND);
        VALUE_MAP.put(INVALID_DATA.value, INVALID_DATA);
        VALUE_MAP.put(INVALID_CRC.value, INVALID_CRC);
        VALUE_MAP.put(INVALID_STAND_ALONE_COMMAND.value, INVALID_STAND_ALONE_COMMAND);
        VALUE_MAP.put(INVALID_BARCODE_READER_COMMAND.value, INVALID_BARCODE_READER_COMMAND);
        VALUE_MAP.put(INVALID_USER_FEEDBACK_COMMAND.value, INVALID_USER_FEEDBACK_COMMAND);
    }

    private final int value;

    ProtocolError(int value) {
        this.value = value;
    }

    public static ProtocolError fromValue(int value) {
        ProtocolError valueEnum = VALUE_MAP.get(value);
        // For example, fromValue(2) returns INVALID_CRC and fromValue(6) returns
        // UNKNOWN_ENUM_VALUE.
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static ProtocolError[] getAll() {
        Collection<ProtocolError> allValues = VALUE_MAP.values();
        return allValues.toArray(new ProtocolError[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
