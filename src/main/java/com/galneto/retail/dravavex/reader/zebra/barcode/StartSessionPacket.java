/*
 * Builds the fixed six-byte session-start frame: the shared four-byte header with this opcode,
 * then a checksum read from a clone so the buffer keeps its bytes.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import okio.Buffer;

public class StartSessionPacket implements SSIPacket {
    public static final int OP_CODE = 0xE4;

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
