/*
 * Decodes integer configuration error codes into constants and encodes them back through getValue.
 * The six codes 0x00 to 0x05 are registered in VALUE_MAP when the class initializes. fromValue
 * looks a code up there and returns UNKNOWN_ENUM_VALUE for anything else, and getAll lists the
 * registered constants.
 */
package com.galneto.retail.idreader.error;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public enum ConfigurationError {
    NO_REGULATION_SELECTED(0x00),
    NO_STRATEGY_CONFIGURED(0x01),
    INVALID_FREQUENCY_CHANNEL(0x02),
    NOT_ALL_FREQUENCY_CHANNELS_USED(0x03),
    BEAM_NOT_SUPPORTED(0x04),
    ANTENNA_NOT_SUPPORTED(0x05),

    UNKNOWN_ENUM_VALUE(0xFFFFFFFF);

    private static final Map<Integer, ConfigurationError> VALUE_MAP = new LinkedHashMap<>(6);

    static {
        VALUE_MAP.put(NO_REGULATION_SELECTED.value, NO_REGULATION_SELECTED);
        VALUE_MAP.put(NO_STRATEGY_CONFIGURED.value, NO_STRATEGY_CONFIGURED);
        VALUE_MAP.put(INVALID_FREQUENCY_CHANNEL.value, INVALID_FREQUENCY_CHANNEL);
        VALUE_MAP.put(NOT_ALL_FREQUENCY_CHANNELS_USED.value, NOT_ALL_FREQUENCY_CHANNELS_USED);
        VALUE_MAP.put(BEAM_NOT_SUPPORTED.value, BEAM_NOT_SUPPORTED);
        VALUE_MAP.put(ANTENNA_NOT_SUPPORTED.value, ANTENNA_NOT_SUPPORTED);
    }

    private final int value;

    ConfigurationError(int value) {
        this.value = value;
    }

    public static ConfigurationError fromValue(int value) {
        ConfigurationError valueEnum = VALUE_MAP.get(value);
        return valueEnum != null ? valueEnum : UNKNOWN_ENUM_VALUE;
    }

    public static ConfigurationError[] getAll() {
        Collection<ConfigurationError> allValues = VALUE_MAP.values();
        return allValues.toArray(new ConfigurationError[allValues.size()]);
    }

    public int getValue() {
        return value;
    }

    public native String toString();
}
