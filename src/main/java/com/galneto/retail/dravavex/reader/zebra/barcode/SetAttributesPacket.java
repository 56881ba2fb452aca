/*
 * Wraps an attribute payload in a frame: length, opcode, host source, zero status, payload, then a
 * two-byte checksum over everything before it.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import java.util.List;

import okio.Buffer;

public class SetAttributesPacket implements SSIPacket {
    public static final int OP_CODE = 0x80;
    private final List attributes;

    public SetAttributesPacket(List<RSMAttribute> attributes) {
        this.attributes = attributes;
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new RSMSetAttributesPayload(attributes).getBytes();

        Buffer buffer = new Buffer();
        // The length byte counts header plus payload but not the checksum: two attributes give 14
        // + 4 = 18.
        buffer.writeByte(data.length + 4);
        buffer.writeByte(OP_CODE);
        buffer.writeByte(SOURCE_HOST);
        buffer.writeByte(0);
        buffer.write(data);
        buffer.writeShort(SSI.checksum(buffer.clone().readByteArray()));
        return buffer.readByteArray();
    }
}
