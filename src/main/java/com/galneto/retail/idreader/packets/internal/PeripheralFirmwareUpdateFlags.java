/*
 * Maps integer values to firmware update flags, either one value at a time or by splitting a bit
 * mask into the flags whose bits are set. UNKNOWN_ENUM_VALUE is returned for any value missing
 * from the lookup map and is itself kept out of it.
 */
package com.galneto.retail.idreader.packets.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public enum PeripheralFirmwareUpdateFlags {
    NONE(            0x00),
    FORCE_UPDATE(    0x01),
    UNKNOWN_ENUM_VALUE( -1);

    /**
     * Insertion ordered, so fromFlags and getAll list NONE before FORCE_UPDATE.
     */
    private static final Map<Integer,PeripheralFirmwareUpdateFlags> VALUE_MAP;

    static {
        VALUE_MAP = new LinkedHashMap<>(2);

        VALUE_MAP.put(NONE.value, NONE);
        VALUE_MAP.put(FORCE_UPDATE.value, FORCE_UPDATE);
    }

    private final int value;

    private PeripheralFirmwareUpdateFlags( int value ) {
        this.value = value;
    }

    @Override
    public native String toString();

    /**
     * Tests each mapped flag's bits against the mask: fromFlags(0x01) returns [FORCE_UPDATE] and
     * fromFlags(0) returns an empty array. NONE never appears, since 0 & flags is always 0.
     */
    public static PeripheralFirmwareUpdateFlags[] fromFlags( int flags ) {
        List<PeripheralFirmwareUpdateFlags> tmp = new ArrayList<>(VALUE_MAP.size());

        for ( PeripheralFirmwareUpdateFlags enumValue : VALUE_MAP.values() ) {
            if ( enumValue == UNKNOWN_ENUM_VALUE ) continue;

            if ( (enumValue.getValue() & flags) != 0 ) tmp.add(enumValue);
        }

        return tmp.toArray(new PeripheralFirmwareUpdateFlags[tmp.size()]);
    }

    /**
     * fromValue(0) gives NONE, while fromValue(2) gives UNKNOWN_ENUM_VALUE.
     */
    public static PeripheralFirmwareUpdateFlags fromValue( int value ) {
        PeripheralFirmwareUpdateFlags instance = VALUE_MAP.get(value);
        if ( instance != null ) return instance;

        return PeripheralFirmwareUpdateFlags.UNKNOWN_ENUM_VALUE;
    }

    public static PeripheralFirmwareUpdateFlags[] getAll() {
        Collection<PeripheralFirmwareUpdateFlags> values = VALUE_MAP.values();
        return values.toArray(new PeripheralFirmwareUpdateFlags[values.size()]);
    }

    public int getValue() {
        return this.value;
    }

}
