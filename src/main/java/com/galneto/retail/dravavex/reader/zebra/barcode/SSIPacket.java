/*
 * Contract for outgoing frames, each exposing its encoded bytes and sharing the host source value.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

public interface SSIPacket {
    public static final int SOURCE_HOST = 0x04;
    public static final int DECODE_DATA = 0xF3;

    public byte[] getBytes();
}
