package com.galneto.retail.idreader.packets.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Result codes reported for a raw peripheral command. SUCCESS is 0x00 and FAILURE is 0xFF.
 */
public enum RawPeripheralCommandResultCode {

    SUCCESS(0x00),

    RESPONSE_TIMEOUT(0x10),

    CHECKSUM_FAILED(0x11),

    UNKNOWN_COMMAND(0x20),
    INVALID_DATA(0x21),

    FAILURE(0xFF),

    /**
     * Unknown enum value.
     */
    UNKNOWN_ENUM_VALUE(-1)
    ;

    /**
     * Map for converting between values and instances of the enum.
     */
    private static final Map<Integer,RawPeripheralCommandResultCode> VALUE_MAP;

    /**
     * Initialize the value map used for converter between primitive types and instances of the enum.
     */
    static {
        // UNKNOWN_ENUM_VALUE is left out, so getAll lists exactly the six codes below, in this
        // order.
        VALUE_MAP = new LinkedHashMap<>(6);

        VALUE_MAP.put(SUCCESS.value, SUCCESS);
        VALUE_MAP.put(RESPONSE_TIMEOUT.value, RESPONSE_TIMEOUT);
        VALUE_MAP.put(CHECKSUM_FAILED.value, CHECKSUM_FAILED);
        VALUE_MAP.put(UNKNOWN_COMMAND.value, UNKNOWN_COMMAND);
        VALUE_MAP.put(INVALID_DATA.value, INVALID_DATA);
        VALUE_MAP.put(FAILURE.value, FAILURE);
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
    private RawPeripheralCommandResultCode( int value ) {
        this.value = value;
    }

    /**
     * Get the enum instance associated with the given C++ equivalent value.
     * <p/>
     * If there is no corresponding enum instance, {@link RawPeripheralCommandResultCode#UNKNOWN_ENUM_VALUE} is returned.
     *
     * @param value C++ value
     * @return Enum instance
     */
    public static RawPeripheralCommandResultCode fromValue( int value ) {
        // Lookup is by full int, so FAILURE needs 255. A sign-extended byte of -1 finds no entry
        // and yields UNKNOWN_ENUM_VALUE, as do gaps such as 0x12.
        RawPeripheralCommandResultCode instance = VALUE_MAP.get(value);
        if ( instance != null ) return instance;

        return RawPeripheralCommandResultCode.UNKNOWN_ENUM_VALUE;
    }

    /**
     * Get an array containing all possible enum values.
     *
     * @return Array containing all enum values
     */
    public static RawPeripheralCommandResultCode[] getAll() {
        Collection<RawPeripheralCommandResultCode> values = VALUE_MAP.values();
        return values.toArray(new RawPeripheralCommandResultCode[values.size()]);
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
