/*
 * Builds the fixed six-byte acknowledgement frame: length byte 4, opcode, host source, zero
 * status, then a two-byte big-endian checksum over those four bytes.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import okio.Buffer;

/**
 * Represents an SSI ACK Packet.
 */
public class AckPacket implements SSIPacket {
    public static final int OP_CODE = 0xD0;

    @Override
    public byte[] getBytes() {
        Buffer buffer = new Buffer();
        buffer.writeByte(4);
        buffer.writeByte(OP_CODE);
        buffer.writeByte(SOURCE_HOST);
        buffer.writeByte(0);
        buffer.writeShort(SSI.checksum(buffer.clone().readByteArray()));
        return buffer.readByteArray();
    }
}
