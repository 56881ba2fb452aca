package com.ixleria.aidc.common;

import com.ixleria.aidc.api.AidcException;

import java.math.BigInteger;

/**
 * A class representing a string of arbitrary length of bits.  Provides methods for extracting data
 * from the string in the form of big integers, bytes, and shorts.
 */
public class BitString
{
    /**
     * length is the bit count; bits holds the value right-aligned, so bit 0 is the least
     * significant bit of bits. Leading zero bits count toward length but not toward the value.
     */
    private int length;
    private BigInteger bits;

    /**
     * Construct an empty bit string.
     */
    public BitString()
    {
        length = 0;
        // An empty string still holds a zero value, so shifts and ORs such as appendToRight work
        // on it.
        bits = new BigInteger(new byte[] {0});
    }

    /**
     * Parse the given hexadecimal string as a bit string of four bits per digit.
     */
    public static BitString parseHex(String hex) throws AidcException
    {
        return parseHex(hex, hex.length() * 4, 4);
    }

    /**
     * Parse the given hexadecimal string as a bit string, right-padded with zeros to the next multiple
     * of the given bitAlignment.
     */
    public static BitString parseHex(String hex, int bitAlignment) throws AidcException
    {
        return parseHex(hex, hex.length() * 4, bitAlignment);
    }

    /**
     * Parse the given hexadecimal string as a bit string of the given bit length, right-padded with
     * zeros to the next multiple of the given bitAlignment.
     */
    public static BitString parseHex(String hex, int bitLength, int bitAlignment) throws AidcException
    {
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f'))
                throw new AidcException("Illegal character in hexadecimal numeral", "BitString.0");
        }
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            // Each digit adds four low bits. Character.digit yields 0 to 15, which fits one
            // positive byte, so the value never turns negative.
            value = value.shiftLeft(4).or(new BigInteger(new byte[] {(byte) Character.digit(c, 16)}));
        }
        // bitLength() ignores leading zero digits, so "00F" passes a bitLength of 4 while "1F"
        // does not.
        if (value.bitLength() > bitLength)
            throw new AidcException("Hexadecimal value is out of range for specified length", "BitString.1");

        // This is the number of zero bits added after the last bit; the outer modulo keeps it 0
        // when already aligned. Example: bitLength 10 with bitAlignment 8 gives 6, for 16 bits in
        // all.
        int padBits = (bitAlignment - bitLength % bitAlignment) % bitAlignment;
        if (padBits > 0) {
            value = value.shiftLeft(padBits);
            bitLength += padBits;
        }
        return new BitString(bitLength, value);
    }

    /**
     * Construct a bit string of the given bit length from the given big-endian bit pattern.
     */
    public BitString(int length, BigInteger bits)
    {
        this.length = length;
        this.bits = bits;
    }

    /**
     * Construct a bit string of the given bit length from the given byte.
     */
    public BitString(int length, byte bits)
    {
        this.length = length;
        this.bits = new BigInteger(1, new byte[] {bits});
    }

    /**
     * Construct a bit string from the given byte array, left-padded to the next multiple of 8 bits.
     */
    public BitString(byte[] bytes)
    {
        this(bytes, 8);
    }

    /**
     * Construct a bit string from the given byte array, left-padded to the next multiple of
     * the given bitAlignment.
     */
    public BitString(byte[] bytes, int bitAlignment)
    {
        int bitLength = bytes.length * 8;
        int padBits = (bitAlignment - (bitLength % bitAlignment)) % bitAlignment;
        length = bitLength + padBits;

        // Build byte array for big integer representation; prepend with zeros as necessary
        boolean addZeroByte = (length == 0 || (bytes[0] & 0x80) != 0);
        // BigInteger reads the array as two's complement, so a set top bit in bytes[0] needs a
        // leading zero byte to stay positive. An empty array also gets one, since a zero-length
        // array is rejected; the length test runs first, so bytes[0] is never read when empty.
        int newByteLength = bytes.length + (addZeroByte ? 1 : 0) + ((padBits + 7) / 8);
        if (newByteLength > bytes.length) {
            byte[] newBytes = new byte[newByteLength];
            System.arraycopy(bytes, 0, newBytes, newByteLength - bytes.length, bytes.length);
            bits = new BigInteger(newBytes);
        } else {
            bits = new BigInteger(bytes);
        }
    }

    /**
     * Construct a bit string from the given short array, left-padded to the next multiple of 16 bits.
     */
    public BitString(short[] data)
    {
        this(data, 16);
    }

    /**
     * Construct a bit string from the given short array, left-padded to the next multiple of
     * the given bitAlignment.
     */
    public BitString(short[] data, int bitAlignment)
    {
        this(shortsToBytes(data), bitAlignment);
    }

    /**
     * Given a short array representing a bit string, construct the equivalent big-endian encoded
     * byte array.
     *
     * @param data Input short array
     * @return The big-endian encoded byte array representing the same data
     */
    private static byte[] shortsToBytes(short[] data)
    {
        int bytesLength = data.length * 2;
        byte[] bytes = new byte[bytesLength];
        for (int i = 0; i < data.length; i++) {
            // High byte first: 0x1234 becomes 0x12, 0x34.
            bytes[i*2] = (byte)((data[i] & 0xff00) >> 8);
            bytes[i*2+1] = (byte)(data[i] & 0xff);
        }
        return bytes;
    }

    /**
     * Append the contents of the provided reference BitString to the right hand side of this
     * bit string.
     */
    public BitString appendToRight(BitString right)
    {
        // Relies on right.bits being non-negative with no bits at or above right.length. Example:
        // 101 (3 bits) then 01 (2 bits) gives 10101, 5 bits.
        return new BitString(length + right.length, bits.shiftLeft(right.length).or(right.bits));
    }

    /**
     * Return whether this bit string is equal to the provided bit string.
     */
    @Override
    public boolean equals(Object object)
    {
        if (this == object)
            return true;
        if (object == null)
            return false;
        if (!(object instanceof BitString))
            return false;
        BitString other = (BitString) object;
        if (bits == null) {
            if (other.bits != null)
                return false;
        } else if (!bits.equals(other.bits))
            return false;
        // Length takes part in equality, so the value 0xF as 4 bits and as 8 bits are different
        // strings; hashCode mixes the same two fields.
        if (length != other.length)
            return false;
        return true;
    }

    /**
     * Extract the byte segment starting at the given most significant bit and ending at the given
     * inclusive bit location.  The index locations are specified with respect to the right end
     * of the bit string.
     */
    public byte extractByte(int fromBit, int toBit)
    {
        int resultLength = fromBit - toBit + 1;
        // At most 8 bits. A full 8-bit segment with its top bit set comes back as a negative byte,
        // e.g. 0xFF as -1.
        if (resultLength > 8)
            throw new IllegalArgumentException();

        BitString tail = extractSegment(fromBit, toBit);
        return tail.bits.byteValue();
    }

    /**
     * Extract the int segment starting at the given most significant bit and ending at the given
     * inclusive bit location.  The index locations are specified with respect to the right end
     * of the bit string.
     */
    public int extractInt(int fromBit, int toBit)
    {
        int resultLength = fromBit - toBit + 1;
        // Capped at 31 bits, so the returned int is never negative.
        if (resultLength > 31)
            throw new IllegalArgumentException();

        BitString tail = extractSegment(fromBit, toBit);
        return tail.bits.intValue();
    }

    /**
     * Extract the long segment starting at the given most significant bit and ending at the given
     * inclusive bit location.  The index locations are specified with respect to the right end
     * of the bit string.
     */
    public long extractLong(int fromBit, int toBit)
    {
        int resultLength = fromBit - toBit + 1;
        // Capped at 63 bits, so the returned long is never negative.
        if (resultLength > 63)
            throw new IllegalArgumentException();

        BitString tail = extractSegment(fromBit, toBit);
        return tail.bits.longValue();
    }

    /**
     * Extract the given number of bits from the most significant end of the bit string.
     */
    public byte extractMSByte(int bitLength)
    {
        // Example: length 12 and bitLength 4 reads bits 11 to 8.
        return extractByte(length - 1, length - bitLength);
    }

    /**
     * Extract a bit range starting at the given most significant bit and ending at the given
     * inclusive bit location.  The index locations are specified with respect to the right end
     * of the bit string.
     *
     * @param fromBit The initial (most significant) bit location of the segment; bit locations are
     *                specified with respect to the right (least significant) end of the bit stream
     * @param toBit the final (least significant) bit location of the segment; bit locations are
     *                specified with respect to the right (least significant) end of the bit stream
     * @return The subsequence of bits requested
     */
    public BitString extractSegment(int fromBit, int toBit)
    {
        int resultLength = fromBit - toBit + 1;
        // Shift the segment down to bit 0, then keep its low resultLength bits. Example: fromBit 7
        // and toBit 4 shift by 4 and mask with 0xF.
        return new BitString(resultLength,
                bits.shiftRight(toBit).and(BigInteger.ONE.shiftLeft(resultLength).subtract(BigInteger.ONE)));
    }

    /**
     * Return the underlying big integer bit pattern.
     */
    public BigInteger getBits()
    {
        return bits;
    }

    /**
     * Return the underlying decimal (radix 10) string representation of the bit pattern.
     */
    public String getDecimal()
    {
        return bits.toString(10);
    }

    /**
     * Return the bit length of the underlying bit string.
     */
    public int getLength()
    {
        return length;
    }

    /**
     * Return the hash code of this bit string.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((bits == null) ? 0 : bits.hashCode());
        result = prime * result + length;
        return result;
    }

    /**
     * Return the underlying binary string representation of the bit string.
     */
    public String toBinaryString()
    {
        if (length == 0)
            return "";

        // toString(2) drops leading zeros, which are restored up to length below.
        String bitString = bits.toString(2);
        if (bitString.length() >= length)
            return bitString;

        // Pad with leading zeros
        int pad = length - bitString.length();
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < pad; ++i)
            buff.append('0');
        buff.append(bitString);
        return buff.toString();
    }

    /**
     * Return the underlying binary encoded byte array representation of the bit string; the
     * length of the returned byte array arises from the bit length of this bit string,
     * right-padded with zeros as necessary.
     */
    public byte[] toBytes()
    {
        // Shift so the string is left-aligned in whole bytes, zero-filling the last byte's low
        // bits. Example: length 12 gives bitPad 4 and 2 bytes.
        int bitPad = (8 - (length % 8)) % 8;
        byte[] shiftBytes = bits.shiftLeft(bitPad).toByteArray();
        int byteLength = (length + bitPad) / 8;
        // toByteArray can be one byte longer, for a sign byte, or shorter, when high bytes are
        // zero; both cases are handled below.
        if (shiftBytes.length == byteLength)
            return shiftBytes;

        if (byteLength == 0)
            return new byte[0];
        if (byteLength > shiftBytes.length) {
            // Need to add zeros
            byte[] padded = new byte[byteLength];
            System.arraycopy(shiftBytes, 0, padded, byteLength - shiftBytes.length, shiftBytes.length);
            return padded;
        }

        // Need to truncate high-order bytes
        byte[] trimmed = new byte[byteLength];
        System.arraycopy(shiftBytes, shiftBytes.length - byteLength, trimmed, 0, byteLength);
        return trimmed;
    }

    /**
     * Return the underlying decimal (radix 10) string representation of the bit pattern; leading
     * zeros are suppressed.
     */
    public String toDecimalString()
    {
        // An empty string reads as 0 rather than as empty text.
        if (length == 0)
            return "0";
        return bits.toString(10);
    }

    /**
     * Return the underlying hexadecimal (radix 16) string representation of the bit string.
     */
    public String toHexString()
    {
        if (length == 0)
            return "";

        // Left-align to whole hex digits. Example: length 6 with bits 101101 shifts to 10110100,
        // giving "B4".
        int hexPad = (4 - (length % 4)) % 4;
        String hexString = bits.shiftLeft(hexPad).toString(16).toUpperCase();
        int digits = (length + 3) / 4;
        // toString(16) drops leading zero digits; they are added back so the text has (length + 3)
        // / 4 digits.
        int pad = digits - hexString.length();
        if (pad > 0) {
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < pad; ++i)
                buff.append('0');
            buff.append(hexString);
            return buff.toString();
        }
        return hexString;
    }

    /**
     * Return the underlying hexadecimal string representation of the bit string.
     */
    @Override
    public String toString()
    {
        return toHexString();
    }

    /**
     * Return the underlying unsigned short array representation of the bit string in big-endian
     * form; the length of the short array arises from the bit length of this bit string,
     * right-padded to the next word boundary as necessary.
     */
    public short[] toWords()
    {
        if (length == 0)
            return new short[0];

        int bitPad = (16 - (length % 16)) % 16;
        byte[] shiftBytes = bits.shiftLeft(bitPad).toByteArray();
        int wordLength = (length + bitPad) / 16;
        short[] words = new short[wordLength];
        // Positive when toByteArray returned fewer bytes, so leading words read as zero; negative
        // when it added a sign byte, which is then skipped. Example: 16 bits of 0x8000 give bytes
        // 00 80 00, offset -1, word 0x8000.
        int byteOffset = wordLength * 2 - shiftBytes.length;
        for (int i = 0; i < wordLength; i++) {
            int b1 = i * 2 - byteOffset;
            int b2 = i * 2 + 1 - byteOffset;
            byte w1 = b1 < 0 ? (byte) 0 : shiftBytes[b1];
            byte w2 = b2 < 0 || b2 >= shiftBytes.length ? (byte) 0 : shiftBytes[b2];
            words[i] = (short)((w1 << 8) | (w2 & 0xff));
        }
        return words;
    }

    /**
     * Return a new bit string corresponding to this bit string with the given number of leading
     * (most significant) bits removed.
     */
    public BitString truncateLeft(int toLength)
    {
        if (toLength == 0)
            return this;
        // toLength is the number of leading bits dropped; the mask keeps the low length - toLength
        // bits. A zero count returns this same instance.
        return new BitString(length - toLength, bits.and(BigInteger.ONE.shiftLeft(length - toLength).subtract(BigInteger.ONE)));
    }

    /**
     * Return a new bit string corresponding to this bit string with the given number of trailing
     * (least significant) bits removed.
     */
    public BitString truncateRight(int toLength)
    {
        if (toLength == 0)
            return this;
        // Drops the low toLength bits by shifting them out.
        return new BitString(length - toLength, bits.shiftRight(toLength));
    }
}
