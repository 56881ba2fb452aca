package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An enum representing available peripheral commands.
 */
public enum PeripheralCommandType {

    /**
     * Read all connected peripherals.
     */
    CONNECTED_PERIPHERALS(1),

    /**
     * Read peripheral details.
     */
    READ_PERIPHERAL_DETAILS(2),

    /**
     * Write peripheral details.
     */
    WRITE_PERIPHERAL_DETAILS(3),

    /**
     * Perform peripheral firmware update.
     */
    FIRMWARE_UPDATE(4),

    /**
     * Switch peripheral mode.
     */
    SWITCH_PERIPHERAL_MODE(5),

    /**
     * Send a raw peripheral command.
     */
    RAW_COMMAND(255),

    /**
     * Unknown enum value.
     */
    UNKNOWN_ENUM_VALUE(-1)
    ;

    /**
     * Map for converting between values and instances of the enum.
     */
    private static final Map<Integer,PeripheralCommandType> VALUE_MAP;

    /**
     * Initialize the value map used for converter between primitive types and instances of the enum.
     */
    static {
        // UNKNOWN_ENUM_VALUE is left out of the map, so getAll never returns it and fromValue
        // reaches it only through the fallback. Insertion order here is the order getAll returns.
        VALUE_MAP = new LinkedHashMap<>(6);

        VALUE_MAP.put(CONNECTED_PERIPHERALS.value, CONNECTED_PERIPHERALS);
        VALUE_MAP.put(READ_PERIPHERAL_DETAILS.value, READ_PERIPHERAL_DETAILS);
        VALUE_MAP.put(WRITE_PERIPHERAL_DETAILS.value, WRITE_PERIPHERAL_DETAILS);
        VALUE_MAP.put(FIRMWARE_UPDATE.value, FIRMWARE_UPDATE);
        VALUE_MAP.put(SWITCH_PERIPHERAL_MODE.value, SWITCH_PERIPHERAL_MODE);
        VALUE_MAP.put(RAW_COMMAND.value, RAW_COMMAND);
    }

    /**
     * Identifier used between C++ and Java.
     */
    private final int value;

    /**
     * Create a new enum instance.
     *
     * @param value Enum instance C++ equivalent.
     */
    private PeripheralCommandType( int value ) {
        this.value = value;
    }

    /**
     * Get the enum instance associated with the given C++ equivalent value.
     * <p/>
     * If there is no corresponding enum instance, {@link PeripheralCommandType#UNKNOWN_ENUM_VALUE} is returned.
     *
     * @param value C++ value
     * @return Enum instance
     */
    public static PeripheralCommandType fromValue( int value ) {
        // Any code without an entry, such as -1, 0 or 6, yields UNKNOWN_ENUM_VALUE rather than
        // null, so callers need no null check.
        PeripheralCommandType instance = VALUE_MAP.get(value);
        if ( instance != null ) return instance;

        return PeripheralCommandType.UNKNOWN_ENUM_VALUE;
    }

    /**
     * Get an array containing all possible enum values.
     *
     * @return Array containing all enum values
     */
    public static PeripheralCommandType[] getAll() {
        // Builds a new array on each call, so callers may change it. It currently holds six
        // values, CONNECTED_PERIPHERALS first and RAW_COMMAND last.
        Collection<PeripheralCommandType> values = VALUE_MAP.values();
        return values.toArray(new PeripheralCommandType[values.size()]);
    }

    /**
     * Get an readable string representation of the enum instance.
     *
     * @return Text representation
     */
    @Override
    public native String toString();

    /**
     * Get C++ equivalent value.
     *
     * @return C++ equivalent value
     */
    public int getValue() {
        return this.value;
    }

}
