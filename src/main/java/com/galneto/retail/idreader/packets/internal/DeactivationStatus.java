package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Deactivation status.
 */
public enum DeactivationStatus {
    /**
     * Deactivation/Reactivation operation was executed successfully
     */
    SUCCESSFUL(0),
    /**
     * Deactivation/Reactivation operation was executed but failed
     */
    FAILED(1),
    /**
     * Deactivation/Reactivation operation was executed but could not be verified
     */
    NOT_VERIFIED(2),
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
    private static final Map<Integer, DeactivationStatus> VALUE_MAP = new LinkedHashMap<>(3);

    // Static constructor for enum values set.
    static {
        // The constants are built before VALUE_MAP is initialised, so the map is filled here
        // rather than in the constructor. UNKNOWN_ENUM_VALUE is excluded, which also keeps it out
        // of getAll().
        VALUE_MAP.put(SUCCESSFUL.value, SUCCESSFUL);
        VALUE_MAP.put(FAILED.value, FAILED);
        VALUE_MAP.put(NOT_VERIFIED.value, NOT_VERIFIED);
    }

    /**
     * Creates enum value instance with given integer value.
     *
     * @param initialValue initial enum value
     */
    DeactivationStatus(final int initialValue) {
        this.value = initialValue;
    }

    /**
     * Returns enum value represented by the given integer value.
     *
     * @param initialValue initial enum value
     * @return enum value instance, or UNKNOWN_ENUM_VALUE if initialValue is unknown value
     */
    public static DeactivationStatus fromValue(final int initialValue) {
        // Example: fromValue(0) is SUCCESSFUL and fromValue(2) is NOT_VERIFIED. Any other int,
        // including -1, maps to UNKNOWN_ENUM_VALUE.
        final DeactivationStatus value = VALUE_MAP.get(initialValue);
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
    public static DeactivationStatus[] getAll() {
        final Collection<DeactivationStatus> valueCollection = VALUE_MAP.values();
        // Returns [SUCCESSFUL, FAILED, NOT_VERIFIED] in declaration order, copied into a new array
        // so callers cannot alter the map.
        return valueCollection.toArray(new DeactivationStatus[valueCollection.size()]);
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
