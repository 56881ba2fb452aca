/*
 * Builds the session-stop frame exactly like the session-start frame except for its opcode, six
 * bytes in total.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import okio.Buffer;

public class StopSessionPacket implements SSIPacket {
    public static final int OP_CODE = 0xE5;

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
