/*
 * Maps each diagnostic test code to a fixed integer and back: a static table keyed by value is
 * filled once the constants exist, fromValue resolves an integer through it with
 * UNKNOWN_ENUM_VALUE as fallback, and getAll lists its entries. UNKNOWN_ENUM_VALUE is never put in
 * the table, so getAll leaves it out while values() still includes it.
 */
package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Contains all possible testcodes available for device diagnostics.
 */
public enum TestCode {
    SET_SINGLE_FREQUENCY (0),
    GET_TASKS_HWM (1),
    GPIO_TEST (2),
    GET_CRITICAL_ERROR_LOG (3),
    GET_UPTIME (4),
    RESET_PERIPHERALS (5),
    DISABLE_HOPTABLE_VALIDATION (6),
    GET_BLUETOOTH_MAC_ADDRESS (7),
    PERFORM_SELF_TEST (8),
    AUDIO_TEST (9),
    /**
     * The numbering is not contiguous: after 9 it continues at 16, then jumps to 170, so values
     * such as 10 or 100 resolve to UNKNOWN_ENUM_VALUE.
     */
    WAIT_FOR_SYNC_PULSE (16),
    START_SPECTRUM_ANALYSIS (17),
    SET_PRODUCTION_CONFIGURATION (170),
    SET_MAC_ADDRESS (171),
    GET_PRODUCTION_CONFIGURATION (172),
    GET_MAC_ADDRESS (173),
    SET_CALIBRATION_CONFIGURATION (174),
    GET_CALIBRATION_CONFIGURATION (175),
    SET_FORWARD_POWER_DETECTOR_CALIBRATION (176),
    SET_REVERSE_POWER_DETECTOR_CALIBRATION (177),
    PERFORM_MULTIPLE_GROSS_GAIN_CALIBRATION (178),
    PERFORM_DC_OFFSET_CALIBRATION (179),
    STORE_CALIBRATION_FOR_CURRENT_REGION (180),
    GET_CALIBRATION_FOR_CURRENT_REGION (181),
    SEAL_DEVICE (182),
    RESET_FUEL_GAUGE (183),
    CLEAR_FUEL_GAUGE (184),
    WATCHDOG_TEST (185),
    SET_PRODUCTION_MODE (186),
    SET_WT12_LICENSE (187),
    GET_OPERATION_MODE (188),
    /**
     * Sentinel for unmapped integers; -1 is not a key in VALUE_MAP, so fromValue(-1) also lands
     * here through the fallback.
     */
    UNKNOWN_ENUM_VALUE(-1);

    private final int value;
    /**
     * LinkedHashMap keeps insertion order, giving getAll the order of the puts below; 31 matches
     * the number of known codes.
     */
    private static final Map<Integer, TestCode> VALUE_MAP = new LinkedHashMap<>(31);

    /**
     * Initialize field contents for getValue() and fromValue()
     * @param value the value to set for the enum value
     */
    TestCode(int value){
        // Enum constructors cannot read static fields such as VALUE_MAP because the constants are
        // built before those fields are initialised, so registration happens in the static block
        // instead.
        this.value = value;
    }
    static {
        // Runs after every constant and VALUE_MAP exist; a new constant must also be put here or
        // fromValue returns UNKNOWN_ENUM_VALUE for its value.
        VALUE_MAP.put(SET_SINGLE_FREQUENCY.value, SET_SINGLE_FREQUENCY);
        VALUE_MAP.put(GET_TASKS_HWM.value, GET_TASKS_HWM);
        VALUE_MAP.put(GPIO_TEST.value, GPIO_TEST);
        VALUE_MAP.put(GET_CRITICAL_ERROR_LOG.value, GET_CRITICAL_ERROR_LOG);
        VALUE_MAP.put(GET_UPTIME.value, GET_UPTIME);
        VALUE_MAP.put(RESET_PERIPHERALS.value, RESET_PERIPHERALS);
        VALUE_MAP.put(DISABLE_HOPTABLE_VALIDATION.value, DISABLE_HOPTABLE_VALIDATION);
        VALUE_MAP.put(GET_BLUETOOTH_MAC_ADDRESS.value, GET_BLUETOOTH_MAC_ADDRESS);
        VALUE_MAP.put(PERFORM_SELF_TEST.value, PERFORM_SELF_TEST);
        VALUE_MAP.put(AUDIO_TEST.value, AUDIO_TEST);
        VALUE_MAP.put(WAIT_FOR_SYNC_PULSE.value, WAIT_FOR_SYNC_PULSE);
        VALUE_MAP.put(START_SPECTRUM_ANALYSIS.value, START_SPECTRUM_ANALYSIS);
        VALUE_MAP.put(SET_PRODUCTION_CONFIGURATION.value, SET_PRODUCTION_CONFIGURATION);
        VALUE_MAP.put(SET_MAC_ADDRESS.value, SET_MAC_ADDRESS);
        VALUE_MAP.put(GET_PRODUCTION_CONFIGURATION.value, GET_PRODUCTION_CONFIGURATION);
        VALUE_MAP.put(GET_MAC_ADDRESS.value, GET_MAC_ADDRESS);
        VALUE_MAP.put(SET_CALIBRATION_CONFIGURATION.value, SET_CALIBRATION_CONFIGURATION);
        VALUE_MAP.put(GET_CALIBRATION_CONFIGURATION.value, GET_CALIBRATION_CONFIGURATION);
        VALUE_MAP.put(SET_FORWARD_POWER_DETECTOR_CALIBRATION.value, SET_FORWARD_POWER_DETECTOR_CALIBRATION);
        VALUE_MAP.put(SET_REVERSE_POWER_DETECTOR_CALIBRATION.value, SET_REVERSE_POWER_DETECTOR_CALIBRATION);
        VALUE_MAP.put(PERFORM_MULTIPLE_GROSS_GAIN_CALIBRATION.value, PERFORM_MULTIPLE_GROSS_GAIN_CALIBRATION);
        VALUE_MAP.put(PERFORM_DC_OFFSET_CALIBRATION.value, PERFORM_DC_OFFSET_CALIBRATION);
        VALUE_MAP.put(STORE_CALIBRATION_FOR_CURRENT_REGION.value, STORE_CALIBRATION_FOR_CURRENT_REGION);
        VALUE_MAP.put(GET_CALIBRATION_FOR_CURRENT_REGION.value, GET_CALIBRATION_FOR_CURRENT_REGION);
        VALUE_MAP.put(SEAL_DEVICE.value, SEAL_DEVICE);
        VALUE_MAP.put(RESET_FUEL_GAUGE.value, RESET_FUEL_GAUGE);
        VALUE_MAP.put(CLEAR_FUEL_GAUGE.value, CLEAR_FUEL_GAUGE);
        VALUE_MAP.put(WATCHDOG_TEST.value, WATCHDOG_TEST);
        VALUE_MAP.put(SET_PRODUCTION_MODE.value, SET_PRODUCTION_MODE);
        VALUE_MAP.put(SET_WT12_LICENSE.value, SET_WT12_LICENSE);
        VALUE_MAP.put(GET_OPERATION_MODE.value, GET_OPERATION_MODE);
    }

    /**
     * @param value constant to transform
     * @return enum value equivalent of provided constant value
     */
    public static TestCode fromValue(int value){
        // The int is boxed to an Integer key; fromValue(17) returns START_SPECTRUM_ANALYSIS, while
        // fromValue(10) finds nothing and yields UNKNOWN_ENUM_VALUE rather than null.
        final TestCode result = VALUE_MAP.get(value);
        return result != null ? result : UNKNOWN_ENUM_VALUE;
    }

    public static TestCode[] getAll() {
        final Collection<TestCode> values = VALUE_MAP.values();
        // A fresh array is built on each call, so changing it does not affect the table.
        return values.toArray(new TestCode[values.size()]);
    }

    public int getValue() {
        return value;
    }

    /**
     * Replaces Enum's default name-based text with a native one; name() still gives the constant's
     * identifier.
     */
    @Override
    public native String toString();
}
