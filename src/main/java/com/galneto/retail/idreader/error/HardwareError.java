/*
 * Maps integer hardware error codes to constants and back. The static block registers the six
 * codes 0x00 to 0x05. fromValue returns the registered constant or UNKNOWN_ENUM_VALUE, and getAll
 * returns the registered constants in order.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum HardwareError {
    NOT_AVAILABLE(0x00),
    STORE_FAILED(0x01),
    SYNC_TIMEOUT(0x02),
    TRANSCEIVER_ERROR(0x03),
    RFID_NOT_CONNECTED(0x04),
    BARCODE_READER_NOT_CONNECTED(0x05),
    /**
     * Holds -1 (0xFFFFFFFF) as its code but is never registered, so getValue on it gives -1 while
     * getAll omits it.
     */
    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, HardwareError> VALUE_MAP = new LinkedHashMap<>(6);

    static {
        VALUE_MAP.put(NOT_AVAILABLE.value, NOT_AVAILABLE);
        VALUE_MAP.put(STORE_FAILED.value, STORE_FAILED);
        VALUE_MAP.put(SYNC_TIMEOUT.value, SYNC_TIMEOUT);
        VALUE_MAP.put(TRANSCEIVER_ERROR.value, TRANSCEIVER_ERROR);
        VALUE_MAP.put(RFID_NOT_CONNECTED.value, RFID_NOT_CONNECTED);
        VALUE_MAP.put(BARCODE_READER_NOT_CONNECTED.value, BARCODE_READER_NOT_CONNECTED);
    }

    private final int value;

    HardwareError(int value) {
        this.value = value;
    }

    public static HardwareError fromValue(int value) {
        HardwareError valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static HardwareError[] getAll() {
        Collection<HardwareError> allValues = VALUE_MAP.values();
        return allValues.toArray(new HardwareError[allValues.size()]);
    }

    public int getValue() {
        // Returns the code passed to the constructor, so fromValue(x.getValue()) gives back x for
        // every registered constant.
        return value;
    }

    public native String toString();
}
