/*
 * Builds the fixed six-byte negative-acknowledgement frame with the same header layout and
 * checksum as the acknowledgement frame, differing only in opcode.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import okio.Buffer;

public class NakPacket implements SSIPacket {
    public static final int OP_CODE = 0xD1;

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
