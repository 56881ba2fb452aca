package com.ixleria.aidc.api;

/**
 * Byte array conversions used for the memory bank contents.
 */
public final class ByteHexCodec {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ByteHexCodec() {
    }

    /**
     * Two upper-case hex digits per byte, most significant nibble first.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            result.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
        }
        return result.toString();
    }

    /**
     * Big-endian 16-bit words; an odd last byte becomes the high byte of the last word.
     */
    public static short[] bytesToWords(byte[] bytes) {
        short[] words = new short[(bytes.length + 1) / 2];
        for (int i = 0; i < words.length; i++) {
            int high = bytes[2 * i] & 0xff;
            int low = 2 * i + 1 < bytes.length ? bytes[2 * i + 1] & 0xff : 0;
            words[i] = (short) ((high << 8) | low);
        }
        return words;
    }
}
