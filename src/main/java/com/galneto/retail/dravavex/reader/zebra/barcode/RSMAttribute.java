/*
 * Encodes one attribute setting as five bytes: big-endian attribute number, a data-type byte, and
 * a big-endian 16-bit value.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

public class RSMAttribute {
    public static final byte FLAG = 70;
    public static final byte BYTE = 66;

    private final byte[] bytes = new byte[5];

    public RSMAttribute(int attribute, byte dataType, int value) {
        bytes[0] = (byte) ((attribute >> 8) & 0xFF);
        bytes[1] = (byte) (attribute & 0xFF);
        bytes[2] = dataType;
        // Only the low 16 bits of value survive; attribute 0x0123 with value 0x0456 gives 01 23,
        // type, 04 56.
        bytes[3] = (byte) ((value >> 8) & 0xFF);
        bytes[4] = (byte) (value & 0xFFFF);
    }

    public RSMAttribute(int attribute, boolean value) {
        this(attribute, FLAG, value ? 1 : 0);
    }

    public RSMAttribute(int attribute, int value) {
        this(attribute, BYTE, value);
    }

    public byte[] getBytes() {
        return bytes;
    }
}
