package com.ixleria.aidc.common;

import java.math.BigInteger;
import java.text.MessageFormat;

/**
 * Traverses a bit string.
 */
public class BitStringCursor
{
    private BitString string;
    private int startIndex;
    /**
     * index counts down from startIndex toward endIndex, all measured from the right end of the
     * string; the cursor is exhausted when index is endIndex - 1.
     */
    private int index;
    private int endIndex;
    private BitStringCursorLog log;

    /**
     * Construct a bit string cursor from the given bit string.
     */
    public BitStringCursor(BitString string)
    {
        // An empty string gives msIndex -1, which the checks reject, so no cursor covers an empty
        // string.
        this(string, string.getLength() - 1, 0);
    }

    /**
     * Construct a bit string cursor from the given bit string, starting at the most significant bit
     * indicated by msIndex and ending at the least significant bit indicated by lsIndex.  Note that
     * these indices are measured with respect to the right end of the bit string, so a lsIndex = 0
     * specifies the rightmost bit.
     */
    public BitStringCursor(BitString string, int msIndex, int lsIndex)
    {
        this(string, msIndex, lsIndex, new BitStringCursorLog());
    }

    /**
     * Construct a bit string cursor from the given bit string, starting at the most significant bit
     * indicated by msIndex and ending at the least significant bit indicated by lsIndex.  Note that
     * these indices are measured with respect to the right end of the bit string, so a lsIndex = 0
     * specifies the rightmost bit.
     */
    public BitStringCursor(BitString string, int msIndex, int lsIndex, BitStringCursorLog log)
    {
        if (msIndex < lsIndex)
            throw new IllegalArgumentException("msIndex is less than lsIndex");
        if (msIndex < 0 || msIndex >= string.getLength())
            throw new IllegalArgumentException("msIndex out of range");
        if (lsIndex < 0 || lsIndex >= string.getLength())
            throw new IllegalArgumentException("lsIndex out of range");
        this.string = string;
        startIndex = msIndex;
        index = msIndex;
        endIndex = lsIndex;
        this.log = log;
    }

    public void logBegin() {
        logBegin(null);
    }

    public void logEnd() {
        logEnd(null);
    }

    public void logBegin(String pattern, Object... args)
    {
        BitStringCursorLogEntry entry = log.push();
        // Log positions count from the left end of the whole string; e.g. length 16 and index 15
        // give 0.
        entry.setBegin(string.getLength() - index - 1);
        if (pattern != null)
            entry.setBeginText(MessageFormat.format(pattern, args));
    }

    public void logEnd(String pattern, Object... args)
    {
        BitStringCursorLogEntry entry = log.pop();
        if (entry != null) {
            // This is the last consumed bit. If nothing was read since logBegin, it is begin - 1,
            // which the entry prints as omitted; with no open entry nothing is recorded.
            entry.setEnd(string.getLength() - index - 2);
            if (pattern != null)
                entry.setEndText(MessageFormat.format(pattern, args));
            entry.getParent();
        }
    }

    /**
     * Throw an IndexOutOfBounds exception if the cursor doesn't have at least the given number
     * of remaining bits.
     */
    private void requireBits(int nBits)
    {
        if (!hasNextBits(nBits))
            throw new IndexOutOfBoundsException();
    }

    private int readEbv(int blockSize)
    {
        int valueBits = blockSize - 1;
        // The top bit of each block is the extension flag. For blockSize 8, (byte) 0x80 is -128
        // and the mask (byte) -129 wraps to 0x7F; the & test still works after both operands
        // sign-extend.
        byte continuePresent = (byte)(1 << valueBits);
        byte valueBitsMask = (byte)(continuePresent - 1);
        // Marks value bits that the next shift would push into or past the sign bit; the test runs
        // before the shift. For blockSize 8 these are bits 24 to 30.
        int overflowMask = valueBitsMask << (31 - valueBits);

        int value = 0;
        byte dataWord;
        do {
            // Throws IndexOutOfBoundsException if the bits run out inside a value.
            dataWord = nextByte(blockSize);
            if ((value & overflowMask) != 0)
                throw new ArithmeticException("EBV value is too large");
            value = (value << valueBits) + (dataWord & valueBitsMask);
        } while ((dataWord & continuePresent) != 0);

        return value;
    }

    /**
     * Return the log of this cursor.
     */
    public BitStringCursorLog getLog()
    {
        return log;
    }

    /**
     * Return the position of this cursor, measured with respect to the start of the bit string.
     */
    public int getPosition()
    {
        // Bits consumed since this cursor's start; 0 at first.
        return startIndex - index;
    }

    /**
     * Return whether or not the cursor has the given number of remaining bits.
     */
    public boolean hasNextBits(int nBits)
    {
        return index - nBits + 1 >= endIndex;
    }

    /**
     * Return whether or not the cursor has at least one remaining bit.
     */
    public boolean hasNextBoolean()
    {
        return hasNextBits(1);
    }

    /**
     * Return the next given number of bits of the bit string as a BigInteger object.
     */
    public BigInteger nextBigInteger(int nBits)
    {
        BigInteger data = peekBigInteger(nBits);
        skip(nBits);
        return data;
    }

    /**
     * Return the next bit as a boolean value.
     */
    public boolean nextBoolean()
    {
        boolean data = peekBoolean();
        skip(1);
        return data;
    }

    /**
     * Return the next byte of bits as a byte value.
     */
    public byte nextByte(int nBits)
    {
        byte data = peekByte(nBits);
        skip(nBits);
        return data;
    }

    public int nextEBV3()
    {
        return readEbv(3);
    }

    public int nextEBV6()
    {
        return readEbv(6);
    }

    public int nextEBV8()
    {
        return readEbv(8);
    }

    /**
     * Return the next given number of bits of the bit string as an int value.
     */
    public int nextInt(int nBits)
    {
        int data = peekInt(nBits);
        skip(nBits);
        return data;
    }

    /**
     * Return the next given number of bits of the bit string as a long value.
     */
    public long nextLong(int nBits)
    {
        long data = peekLong(nBits);
        skip(nBits);
        return data;
    }

    /**
     * Return the next given number of bits of the bit string as a BigInteger object without
     * advancing the cursor.
     */
    public BigInteger peekBigInteger(int nBits)
    {
        requireBits(nBits);
        return string.extractSegment(index, index - nBits + 1).getBits();
    }

    /**
     * Return the next bit as a boolean value without advancing the cursor.
     */
    public boolean peekBoolean()
    {
        requireBits(1);
        // A single bit reads as 0 or 1.
        return string.extractByte(index, index) == 1;
    }

    /**
     * Return the next byte of bits as a byte value without advancing the cursor.
     */
    public byte peekByte(int nBits)
    {
        requireBits(nBits);
        return string.extractByte(index, index - nBits + 1);
    }

    public int peekEBV8()
    {
        int saveIndex = index;
        try {
            return nextEBV8();
        } finally {
            // Rewinds so the value is read without moving the cursor.
            index = saveIndex;
        }
    }

    /**
     * Return the next given number of bits of the bit string as an int value without advancing the cursor.
     */
    public int peekInt(int nBits)
    {
        requireBits(nBits);
        return string.extractInt(index, index - nBits + 1);
    }

    /**
     * Return the next given number of bits of the bit string as a long value without advancing the cursor.
     */
    public long peekLong(int nBits)
    {
        requireBits(nBits);
        return string.extractLong(index, index - nBits + 1);
    }
    /**
     * Return the number of unconsumed bits remaining on this cursor.
     */
    public int remainingBits()
    {
        return index - endIndex + 1;
    }

    /**
     * Set the position of the cursor to the given bit offset.
     */
    public void setPosition(int position)
    {
        if (position < 0 || position > string.getLength())
            throw new IllegalArgumentException("Position out of range");
        // The position counts from this cursor's start bit.
        index = startIndex - position;
    }

    /**
     * Advance the cursor by the given number of bits.
     */
    public void skip(int nBits)
    {
        requireBits(nBits);
        // requireBits runs first, so index never passes endIndex - 1.
        index -= nBits;
    }

    /**
     * Return a BitStringCursor representing the next given bit length section off the
     * bit string cursor.
     */
    public BitStringCursor subcursor(int nBits)
    {
        requireBits(nBits);
        // The subcursor shares the string and log and starts at the current bit; this cursor does
        // not move.
        return new BitStringCursor(string, index, index - nBits + 1, log);
    }
}
