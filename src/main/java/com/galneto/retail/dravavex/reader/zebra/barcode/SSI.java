package com.galneto.retail.dravavex.reader.zebra.barcode;

/**
 * Framing of Simple Serial Interface packets, the protocol of the reader's barcode engine.
 */
public final class SSI {
    private SSI() {
    }

    /**
     * Two's complement of the 16-bit sum of the packet bytes, so that the bytes plus the checksum
     * add up to zero.
     */
    public static int checksum(byte[] bytes) {
        int sum = 0;
        for (byte b : bytes) {
            sum += b & 0xFF;
        }
        return (-sum) & 0xFFFF;
    }
}
