/*
 * Maps integer state error codes to constants and back. The static block registers codes 0x00 to
 * 0x0A plus 0xFF in VALUE_MAP. fromValue looks a code up there and substitutes UNKNOWN_ENUM_VALUE
 * when it is absent, and getAll lists the twelve registered constants in declaration order.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum StateError {
    RFID_BUSY(0x00),
    ALREADY_STOPPED(0x01),
    INCORRECT_FIRMWARE_CRC(0x02),
    NO_BEAM_STEERING_PERIPHERAL_CONNECTED(0x03),
    TRANSCEIVER_FIRMWARE_UPDATE_TIMEOUT(0x04),
    TRANSCEIVER_FIRMWARE_UPDATE_NOT_COMPLETED(0x05),
    NOT_IN_TRANSCEIVER_FIRMWARE_UPDATE_MODE(0x06),
    FIRMWARE_UPDATE_INCORRECT_ORDER(0x07),
    INCORRECT_FIRMWARE_SIGNATURE(0x08),
    BARCODE_READER_BUSY(0x09),
    USER_FEEDBACK_BUSY(0x0A),

    /**
     * Codes 0x0B through 0xFE are unassigned, so fromValue(11) returns UNKNOWN_ENUM_VALUE while
     * fromValue(255) returns INVALID_STATE.
     */
    INVALID_STATE(0xFF),
    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    /**
     * Sized 12 for the twelve registered constants. The capacity is only a starting hint for
     * LinkedHashMap and does not limit the entries.
     */
    private static final Map<Integer, StateError> VALUE_MAP = new LinkedHashMap<>(12);

    static {
        VALUE_MAP.put(RFID_BUSY.value, RFID_BUSY);
        VALUE_MAP.put(ALREADY_STOPPED.value, ALREADY_STOPPED);
        VALUE_MAP.put(INCORRECT_FIRMWARE_CRC.value, INCORRECT_FIRMWARE_CRC);
        VALUE_MAP.put(NO_BEAM_STEERING_PERIPHERAL_CONNECTED.value, NO_BEAM_STEERING_PERIPHERAL_CONNECTED);
        VALUE_MAP.put(TRANSCEIVER_FIRMWARE_UPDATE_TIMEOUT.value, TRANSCEIVER_FIRMWARE_UPDATE_TIMEOUT);
        VALUE_MAP.put(TRANSCEIVER_FIRMWARE_UPDATE_NOT_COMPLETED.value, TRANSCEIVER_FIRMWARE_UPDATE_NOT_COMPLETED);
        VALUE_MAP.put(NOT_IN_TRANSCEIVER_FIRMWARE_UPDATE_MODE.value, NOT_IN_TRANSCEIVER_FIRMWARE_UPDATE_MODE);
        VALUE_MAP.put(FIRMWARE_UPDATE_INCORRECT_ORDER.value, FIRMWARE_UPDATE_INCORRECT_ORDER);
        VALUE_MAP.put(INCORRECT_FIRMWARE_SIGNATURE.value, INCORRECT_FIRMWARE_SIGNATURE);
        VALUE_MAP.put(BARCODE_READER_BUSY.value, BARCODE_READER_BUSY);
        VALUE_MAP.put(USER_FEEDBACK_BUSY.value, USER_FEEDBACK_BUSY);
        VALUE_MAP.put(INVALID_STATE.value, INVALID_STATE);
    }

    private final int value;

    StateError(int value) {
        this.value = value;
    }

    public static StateError fromValue(int value) {
        StateError valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static StateError[] getAll() {
        Collection<StateError> allValues = VALUE_MAP.values();
        return allValues.toArray(new StateError[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    /**
     * Declared native, so its text comes from a native implementation rather than the constant
     * name, and without one linked, a call throws UnsatisfiedLinkError.
     */
    public native String toString();
}
