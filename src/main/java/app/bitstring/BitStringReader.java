/*
 * Reads a BitString field by field from a high bit toward a low bit, keeping a cursor that starts
 * at msIndex and drops by the width of each read. Every peek first checks the width with hasBits,
 * then has BitString extract bits currentIndex down to currentIndex-length+1. Every read is a peek
 * followed by advance, so a failed check throws IndexOutOfBoundsException before the cursor moves.
 */
package app.bitstring;

import com.ixleria.aidc.common.BitStringCursorLog;

import java.math.BigInteger;

/** 
 * BitStringReader is a convenience class for reading groups of bits from a fixed-length
 * BitString, from the most significant bit down to the least significant one.
 */
public class BitStringReader {
    private BitString bits;
    private int msIndex;
    /**
     * Next bit to read; it only moves down, and it equals lsIndex-1 once every bit has been read.
     */
    private int currentIndex;
    private int lsIndex;
    private BitStringCursorLog state;



    /**
     * Covers the whole string; a zero-length BitString is rejected because msIndex becomes -1.
     */
    public BitStringReader(BitString bits) {
        this(bits, bits.getLength() - 1, 0);
    }

    public BitStringReader(BitString bits, int msIndex, int lsIndex) {
        this(bits, msIndex, lsIndex, new BitStringCursorLog());
    }
    
    public BitStringReader(BitString bits, int msIndex, int lsIndex, BitStringCursorLog state) {
        if (msIndex < lsIndex) {
            throw new IllegalArgumentException("msIndex is less than lsIndex");
        }
        if (msIndex < 0 || msIndex >= bits.getLength()) {
            throw new IllegalArgumentException("msIndex out of range");
        }
        if (lsIndex < 0 || lsIndex >= bits.getLength()) {
            throw new IllegalArgumentException("lsIndex out of range");
        }
        this.bits = bits;
        this.msIndex = msIndex;
        this.currentIndex = msIndex;
        this.lsIndex = lsIndex;
        this.state = state;
    }
    
	/**
	 * Example: with lsIndex 0 and currentIndex 4, hasBits(5) gives 4-5+1 = 0, which is true, while
	 * hasBits(6) is false.
	 */
	public boolean hasBits(int length) {
		return (currentIndex - length + 1 >= lsIndex);
    }

	private void requireAvailable(int length) {
		if (!hasBits(length)) {
			throw new IndexOutOfBoundsException();
		}
    }

    public BigInteger readBigInteger(int length) {
		BigInteger result = peekBigInteger(length);
		advance(length);
		return result;
    }

    public byte readByte(int bitLength) {
		byte result = peekByte(bitLength);
		advance(bitLength);
		return result;
    }

    /**
     * Widths over 31 make extractInt throw IllegalArgumentException, so the returned int is never
     * negative.
     */
    public int readInt(int length) {
		int result = peekInt(length);
		advance(length);
		return result;
    }

	public BigInteger peekBigInteger(int length) {
		requireAvailable(length);
		return bits.extractBits(currentIndex, currentIndex - length + 1).getValue();
	}

	public byte peekByte(int length) {
		requireAvailable(length);
		return bits.extractByte(currentIndex, currentIndex - length + 1);
	}

	public int peekInt(int length) {
		requireAvailable(length);
		return bits.extractInt(currentIndex, currentIndex - length + 1);
	}

    public void advance(int length) {
    	requireAvailable(length);
    	currentIndex = currentIndex - length;
    }
}
