package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Peripheral types identified by codes shared with C++. The codes are not contiguous, so look them
 * up with fromValue, not by ordinal.
 */
public enum PeripheralType {

    /**
     * SPI-mode.
     */
    ID_GATE_BEAM_STEERING_ANTENNA_SPI_MODE(0x00),

    /**
     * Slow-mode.
     */
    ID_GATE_BEAM_STEERING_ANTENNA_SLOW_MODE(0x01),

    /**
     * Beam steering antenna for ID-top.
     */
    ID_TOP_BEAM_STEERING_ANTENNA(0x10),

    UNPROGRAMMED_BEAM_STEERING_ANTENNA(0xF0),

    ID_GATE_FIXED_BEAM_ANTENNA(0xF1),

    BEAM_STEERING_ANTENNA_BOOT_LOADER(0xF2),

    /**
     * Unknown enum value.
     */
    UNKNOWN_ENUM_VALUE(-1)
    ;

    /**
     * Map for converting between values and instances of the enum.
     */
    private static final Map<Integer,PeripheralType> VALUE_MAP;

    /**
     * Initialize the value map used for converter between primitive types and instances of the enum.
     */
    static {
        // UNKNOWN_ENUM_VALUE is kept out of the map, so getAll omits it and fromValue returns it
        // only as the fallback.
        VALUE_MAP = new LinkedHashMap<>(6);

        VALUE_MAP.put(ID_GATE_BEAM_STEERING_ANTENNA_SPI_MODE.value, ID_GATE_BEAM_STEERING_ANTENNA_SPI_MODE);
        VALUE_MAP.put(ID_GATE_BEAM_STEERING_ANTENNA_SLOW_MODE.value, ID_GATE_BEAM_STEERING_ANTENNA_SLOW_MODE);
        VALUE_MAP.put(ID_TOP_BEAM_STEERING_ANTENNA.value, ID_TOP_BEAM_STEERING_ANTENNA);
        VALUE_MAP.put(UNPROGRAMMED_BEAM_STEERING_ANTENNA.value, UNPROGRAMMED_BEAM_STEERING_ANTENNA);
        VALUE_MAP.put(ID_GATE_FIXED_BEAM_ANTENNA.value, ID_GATE_FIXED_BEAM_ANTENNA);
        VALUE_MAP.put(BEAM_STEERING_ANTENNA_BOOT_LOADER.value, BEAM_STEERING_ANTENNA_BOOT_LOADER);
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
    private PeripheralType( int value ) {
        this.value = value;
    }

    /**
     * Get the enum instance associated with the given C++ equivalent value.
     * <p/>
     * If there is no corresponding enum instance, {@link PeripheralType#UNKNOWN_ENUM_VALUE} is returned.
     *
     * @param value C++ value
     * @return Enum instance
     */
    public static PeripheralType fromValue( int value ) {
        // Unlisted codes, such as 0x02 or 0xF3, yield UNKNOWN_ENUM_VALUE instead of null, so
        // callers need no null check.
        PeripheralType instance = VALUE_MAP.get(value);
        if ( instance != null ) return instance;

        return PeripheralType.UNKNOWN_ENUM_VALUE;
    }

    /**
     * Get an array containing all possible enum values.
     *
     * @return Array containing all enum values
     */
    public static PeripheralType[] getAll() {
        // Builds a new array on each call, in the map's insertion order: the SPI-mode type first
        // and the boot loader last.
        Collection<PeripheralType> values = VALUE_MAP.values();
        return values.toArray(new PeripheralType[values.size()]);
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
