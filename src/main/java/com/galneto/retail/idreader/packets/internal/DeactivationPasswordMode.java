package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Deactivation mode for password.
 */
public enum DeactivationPasswordMode {
    /**
     * Used to not verify any password
     */
    NO_PASSWORD(0),
    /**
     * Used to verify a input fixed password
     */
    FIXED_PASSWORD(1),
    /**
     * Used to verify a calculated password for Algorithm_A
     */
    ALGORITHM_A(2),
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
    private static final Map<Integer, DeactivationPasswordMode> VALUE_MAP = new LinkedHashMap<>(3);

    // Static constructor for enum values set.
    static {
        // The map is filled in the static block because the constants are created before
        // VALUE_MAP, so the enum constructor would see a null map. UNKNOWN_ENUM_VALUE is not
        // added, so it is never looked up or listed.
        VALUE_MAP.put(NO_PASSWORD.value, NO_PASSWORD);
        VALUE_MAP.put(FIXED_PASSWORD.value, FIXED_PASSWORD);
        VALUE_MAP.put(ALGORITHM_A.value, ALGORITHM_A);
    }

    /**
     * Creates enum value instance with given integer value.
     *
     * @param initialValue initial enum value
     */
    DeactivationPasswordMode(final int initialValue) {
        this.value = initialValue;
    }

    /**
     * Returns enum value represented by the given integer value.
     *
     * @param initialValue initial enum value
     * @return enum value instance, or UNKNOWN_ENUM_VALUE if initialValue is unknown value
     */
    public static DeactivationPasswordMode fromValue(final int initialValue) {
        // Example: fromValue(2) returns ALGORITHM_A, while fromValue(3) or fromValue(-1) returns
        // UNKNOWN_ENUM_VALUE, so the result is never null.
        final DeactivationPasswordMode value = VALUE_MAP.get(initialValue);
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
    public static DeactivationPasswordMode[] getAll() {
        final Collection<DeactivationPasswordMode> valueCollection = VALUE_MAP.values();
        // Insertion order is kept, so the result is [NO_PASSWORD, FIXED_PASSWORD, ALGORITHM_A], in
        // a fresh array on each call.
        return valueCollection.toArray(new DeactivationPasswordMode[valueCollection.size()]);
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
