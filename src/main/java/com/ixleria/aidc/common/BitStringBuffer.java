package com.ixleria.aidc.common;

import java.math.BigInteger;

/**
 * Similar to the StringBuffer class but for bit strings, with a mutable internal bit string.
 */
public class BitStringBuffer
{
    /**
     * Bits are packed most significant first: bit i is bit 7 - i % 8 of bytes[i / 8]. The array
     * may be longer than length needs.
     */
    private int length;
    private byte[] bytes;

    /**
     * Construct a bit string from the given int bit pattern of the given bit width, ignoring leading
     * zeros.  Bit width must be less than or equal to 32 bits.
     */
    public BitStringBuffer(int length, int bits)
    {
        int byteLength = (length + 7) / 8;
        // Moves the pattern to the top of the int so its first bit is bit 31; bits above the given
        // width are shifted out. Example: length 5 with bits 10110 gives bytes[0] = 0xB0.
        int endian = bits << (32 - length);
        this.length = length;
        this.bytes = new byte[byteLength];
        for (int i = 0; i < byteLength; ++i)
            bytes[i] = (byte) ((endian >> (8 * (3 - i))) & 0xff);
    }

    private BitStringBuffer(int length, byte[] bytes)
    {
        // Uses the given array directly; it is not copied.
        this.length = length;
        this.bytes = bytes;
    }

    public BitStringBuffer(BitStringBuffer template)
    {
        this.length = template.length;
        // A fresh copy, so the two buffers never share storage.
        this.bytes = new byte[template.bytes.length];
        System.arraycopy(template.bytes, 0, bytes, 0, template.bytes.length);
    }

    public BitStringBuffer(int initialBits)
    {
        int initialBytes = (initialBits + 7) / 8;
        // A zero request still reserves 16 bytes.
        int allocBytes = initialBytes != 0 ? initialBytes : 16;
        bytes = new byte[allocBytes];
        length = 0;
    }

    public BitStringBuffer()
    {
        this(0);
    }

    /**
     * Append the given BitStringBuffer string to the end of this bit string.
     */
    public void append(BitStringBuffer segment)
    {
        insert(length, segment);
    }

    /**
     * Append the given int bit pattern of the given bit width, ignoring leading
     * zeros.  Bit width must be less than or equal to 32 bits.
     */
    public void append(int bitSize, int data)
    {
        append(new BitStringBuffer(bitSize, data));
    }

    /**
     * Append the given big-endian bit pattern of the given bit width at the end of this bit string.
     */
    public void append(int bitSize, BigInteger data)
    {
        int byteLength = (bitSize + 7) / 8;
        // bitPad is 8 when bitSize is a multiple of 8, meaning no shift.
        int bitPad = (8 - (bitSize % 8));
        byte[] topBytes = (bitPad == 8 ? data : data.shiftLeft(bitPad)).toByteArray();
        if (topBytes.length == byteLength)
            append(new BitStringBuffer(bitSize, topBytes));
        else {
            BitStringBuffer temp = new BitStringBuffer(bitSize);
            // toByteArray may carry an extra sign byte (positive offset, skipped) or fewer bytes
            // (negative offset, read as zeros). Example: bitSize 12 with data 0xABC gives 00 AB
            // C0, offset 1, kept bytes AB C0.
            int offset = topBytes.length - byteLength;
            for (int i = 0; i < byteLength; ++i) {
                temp.bytes[i] = offset < 0 ? 0 : topBytes[offset];
                offset++;
            }
            temp.length = bitSize;
            append(temp);
        }
    }

    /**
     * Insure that this string is capable of holding at least the given bit length.  The current
     * implementation doubles the current length to determine the new string length, unless this
     * doesn't produce the necessary bit length.
     */
    private void ensureCapacity(int bitSize)
    {
        int byteSize = (bitSize + 7) / 8;
        int curLength = bytes.length;
        if (byteSize > curLength) {
            // Grows to at least double, so repeated appends copy in amortized linear time.
            byte[] newBytes = new byte[Math.max(curLength * 2, byteSize)];
            for (int i = 0; i < curLength; ++i)
                newBytes[i] = bytes[i];
            bytes = newBytes;
        }
    }

    private int leadingMask(int index, int offset)
    {
        int maskIndex = offset >> 3;
        // Mask of the bits at or after bit offset within byte index. Example: offset 11 gives 0x00
        // for byte 0, 0x1F for byte 1 and 0xFF after.
        return index < maskIndex ? 0x00 : ((index > maskIndex) ? 0xff : lowBitsMask(8 - (offset & 7)));
    }

    private int lowBitsMask(int bits)
    {
        return (1 << bits) - 1;
    }

    /**
     * Extract the byte at the given index of the given bytes as if they were shifted right by the
     * given bit offset; bytes outside the array read as zero.
     */
    private int extractBits(int index, byte[] inBytes, int offset)
    {
        int extractIndex = index - (offset >> 3);
        int rightShift = offset & 7;
        int leftShift = 8 - rightShift;
        // The arithmetic shift sign-extends, so the mask strips the copied sign bits.
        int byte1 = (extractIndex < 0 || extractIndex >= inBytes.length) ? 0 : ((inBytes[extractIndex] >> rightShift) & 0xff & lowBitsMask(8 - rightShift));
        // The low bits of the previous byte fill the high positions. Example: offset 3 gives
        // (in[i] >> 3) | (in[i-1] << 5), masked to 8 bits.
        int byte2 = (--extractIndex < 0 || extractIndex >= inBytes.length) ? 0 : ((inBytes[extractIndex] << leftShift) & highBitsMask(rightShift));
        return byte1 | byte2;
    }

    private int highBitsMask(int bits)
    {
        return (0xff << (8 - bits)) & 0xff;
    }

    /**
     * Return an array of the bytes of this buffer with unused entries trimmed.
     */
    public byte[] getBytes()
    {
        int byteSize = (length + 7) / 8;
        byte[] outBytes = new byte[byteSize];
        for (int i = 0; i < byteSize; ++i)
            outBytes[i] = bytes[i];
        return outBytes;
    }

    /**
     * Return the bit length of this buffer.
     */
    public int getLength()
    {
        return length;
    }

    /**
     * Insert the given bit string at the given location in the bit string.
     */
    public void insert(int offset, BitStringBuffer segment)
    {
        int segLength = segment.length;
        int newLength = length + segLength;
        ensureCapacity(newLength);
        int startIndex = offset / 8;
        int stopIndex = (length - 1) / 8;
        // Walk from the last byte down: the old bits move within the same array and are read from
        // lower indices, which must not be overwritten yet.
        for (int i = (newLength - 1) / 8; i >= startIndex; --i) {
            int shiftOffset = offset + segLength;
            // Each byte combines old bits at or after offset moved right by segLength, segment
            // bits moved right to offset, and old bits before offset left in place.
            int shiftedByte = extractBits(i, bytes, segLength) & leadingMask(i, shiftOffset);
            // Segment bits past its length must be zero, or they are ORed into the moved tail.
            int extractedByte = extractBits(i, segment.bytes, offset);
            int orByte = (i >= 0 && i < bytes.length) ? (bytes[i] & 0xff & trailingMask(i, offset)) : 0;
            bytes[i] = (byte)(shiftedByte | extractedByte | orByte);
        }
        length = newLength;
    }

    /**
     * Insert the given number of zero bits into the bit string at the given location in the bit string.
     */
    public void insertZeros(int offset, int segLength)
    {
        insert(offset, zeros(segLength));
    }

    private int trailingMask(int index, int offset)
    {
        int maskIndex = offset >> 3;
        // Mask of the bits before bit offset, the complement of leadingMask. Example: offset 11
        // gives 0xFF for byte 0 and 0xE0 for byte 1.
        return index < maskIndex ? 0xff : (index > maskIndex ? 0x00 : (highBitsMask(offset & 7)));
    }

    /**
     * Parse the given binary string as a bit string.
     */
    public static BitStringBuffer parseBinary(String data)
    {
        int bitLength = data.length();
        BitStringBuffer buff = new BitStringBuffer(bitLength);
        int bytes = (bitLength + 7) / 8;
        for (int i = 0; i < bytes; ++i) {
            int value = 0;
            for (int j = 0; j < 8; ++j)
                value = (value << 1) | ((i * 8 + j < bitLength && data.charAt(i * 8 + j) != '0') ? 1 : 0);
            buff.bytes[i] = (byte) value;
        }
        buff.length = bitLength;
        return buff;
    }

    /**
     * Build a bit string of the given bit length consisting entirely of zero bits.
     */
    public static BitStringBuffer zeros(int bitLength)
    {
        // A new array is all zeros, so only the length needs setting.
        BitStringBuffer buff = new BitStringBuffer(bitLength);
        buff.length = bitLength;
        return buff;
    }

    /**
     * Append the given int value as an extensible bit vector, ignoring leading zero blocks; each
     * block holds one extension bit followed by blockSize - 1 value bits.
     */
    public void appendEbv(int blockSize, int data)
    {
        int valueBits = blockSize - 1;
        // Shift of the topmost block; blocks at shifts bitPad, bitPad - valueBits, ..., 0 cover
        // all 32 bits. Example: blockSize 8 gives 28, 21, 14, 7, 0.
        int bitPad = valueBits * (32 / valueBits);
        if (bitPad == 32)
            bitPad -= valueBits;
        boolean isNonZero = false;
        for ( ; bitPad >= 0; bitPad -= valueBits) {
            int block = (data >>> bitPad) & ((1 << valueBits) - 1);
            isNonZero = isNonZero || (block != 0);
            // Leading zero blocks are skipped, but the last block is always written, so 0 encodes
            // as one block; only the last block carries a 0 extension bit. Example: blockSize 8
            // with data 300 gives 0x82, 0x2C.
            if (isNonZero || bitPad == 0) {
                if (bitPad == 0)
                    append(1, 0);
                else
                    append(1, 1);
                append(valueBits, block);
            }
        }
    }

    /**
     * Append the given int bit pattern, ignoring leading zeros, using the EBV block encodation scheme.
     */
    public void appendEbv3(int data)
    {
        appendEbv(3, data);
    }

    /**
     * Append the given int bit pattern, ignoring leading zeros, using the EBV block encodation scheme.
     */
    public void appendEbv6(int data)
    {
        appendEbv(6, data);
    }

    /**
     * Append the given int bit pattern, ignoring leading zeros, using the EBV block encodation scheme.
     */
    public void appendEbv8(int data)
    {
        appendEbv(8, data);
    }

    /**
     * Return the underlying binary string representation of the bit string.
     */
    public String toBinary()
    {
        StringBuffer buff = new StringBuffer(length);
        for (int i = 0; i < length; ++i)
            buff.append((bytes[i / 8] & (1 << (7 - (i % 8)))) == 0 ? '0' : '1');
        return buff.toString();
    }

    /**
     * Return the underlying bit string representation of the bit string.
     */
    public BitString toBitString()
    {
        // The extra zero byte in front keeps the BigInteger non-negative.
        BitStringBuffer temp = new BitStringBuffer(length + 8);
        int byteLength = (length + 7) / 8;
        for (int i = 0; i < byteLength; ++i)
            temp.bytes[i+1] = bytes[i];
        temp.length = length + 8;
        int bitPad = (8 - length % 8);
        // Zeros inserted at the front right-align a final partial byte, so the last bit becomes
        // bit 0. Example: length 12 with bytes AB C0 becomes 00 0A BC, value 0xABC.
        if (bitPad != 8)
            temp.insert(0, zeros(bitPad));
        // temp.bytes holds exactly byteLength + 1 bytes here, so no spare bytes enter the value.
        BigInteger bigInt = new BigInteger(temp.bytes);
        return new BitString(length, bigInt);
    }
}
