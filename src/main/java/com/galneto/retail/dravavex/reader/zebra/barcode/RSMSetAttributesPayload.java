/*
 * Packs a list of attributes into one payload: a four-byte header holding the total length, then
 * each attribute's five bytes in list order.
 */
package com.galneto.retail.dravavex.reader.zebra.barcode;

import java.util.List;

public class RSMSetAttributesPayload {
    private final List attributes;

    public RSMSetAttributesPayload(List<RSMAttribute> attributes) {
        this.attributes = attributes;
    }

    public byte[] getBytes() {
        // Two attributes give 2*5+4 = 14 bytes: 00 0E 06 00, then the attributes at offsets 4 and
        // 9.
        int size = (attributes.size() * 5) + 4;
        byte[] bytes = new byte[size];
        bytes[0] = (byte) ((size >> 8) & 0xFF);
        bytes[1] = (byte) (size & 0xFF);
        bytes[2] = 0x06;
        bytes[3] = 0;
        for (int i = 0; i < attributes.size(); i++) {
            byte[] b = ((RSMAttribute)attributes.get(i)).getBytes();
            System.arraycopy(b, 0, bytes, 4 + (b.length * i), b.length);
        }
        return bytes;
    }
}
