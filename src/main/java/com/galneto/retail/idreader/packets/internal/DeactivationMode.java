package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Deactivation mode.
 */
public enum DeactivationMode {
    /**
     * The deactivation of the tag was requested by the user
     */
    DEACTIVATION(0),
    /**
     * The (re-)activation of the tag was requested by the user
     */
    ACTIVATION(1),
    /**
     * Used for values outside the range of known enum values.
     */
    UNKNOWN_ENUM_VALUE(-1);

    /**
     * Value of the enum value.
     */
    private final int value;

    /**
     * Set of all enum values.
     */
    private static final Map<Integer, DeactivationMode> VALUE_MAP = new LinkedHashMap<>(2);

    // Static constructor for enum values set.
    static {
        // The map is filled here, after the constants exist; during the enum constructor VALUE_MAP
        // is still null. UNKNOWN_ENUM_VALUE is not added, so getAll() omits it and fromValue()
        // reaches it only through the fallback.
        VALUE_MAP.put(DEACTIVATION.value, DEACTIVATION);
        VALUE_MAP.put(ACTIVATION.value, ACTIVATION);
    }

    /**
     * Creates enum value instance with given integer value.
     *
     * @param initialValue initial enum value
     */
    DeactivationMode(final int initialValue) {
        this.value = initialValue;
    }

    /**
     * Returns enum value represented by the given integer value.
     *
     * @param initialValue initial enum value
     * @return enum value instance, or UNKNOWN_ENUM_VALUE if initialValue is unknown value
     */
    public static DeactivationMode fromValue(final int initialValue) {
        // Example: fromValue(1) gives ACTIVATION, while fromValue(5) or fromValue(-1) gives
        // UNKNOWN_ENUM_VALUE. The result is never null.
        final DeactivationMode value = VALUE_MAP.get(initialValue);
        if (value != null) {
            return value;
        }
        return UNKNOWN_ENUM_VALUE;
    }

    /**
     * Returns all defined enum values within this enum.
     *
     * @return all defined enum values
     */
    public static DeactivationMode[] getAll() {
        final Collection<DeactivationMode> valueCollection = VALUE_MAP.values();
        // LinkedHashMap keeps insertion order, so this returns [DEACTIVATION, ACTIVATION], in a
        // new array on each call.
        return valueCollection.toArray(new DeactivationMode[valueCollection.size()]);
    }

    /**
     * Returns the value of the enum.
     *
     * @return the value
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns the enum value as a string.
     *
     * @return the string
     */
    @Override
    public native String toString();
}
