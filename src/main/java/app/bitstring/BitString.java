package app.bitstring;

import com.ixleria.aidc.api.AidcException;

import java.math.BigInteger;

/**
 * BitString is a representation of a sequence of bits.  Bits are numbered from 
 * zero (least significant) to length-1 (most significant).  BitString provides methods for concatenating 
 * bit strings, extracting all or a portion of a bit string to produce another bit string, or to produce 
 * an integer value (bitfield).
 */
public class BitString {
    /**
     * The bits are held as a number, so leading zero bits are not kept in the value itself.
     */
    private BigInteger value;
    /**
     * This is tracked separately from value because BigInteger drops leading zeros. For example, 8
     * bits of 0x0F and 4 bits of 0xF share the value 15.
     */
    private int length;  // in bits

    public BitString() {
        length = 0;
        this.value = new BigInteger(new byte[] {0});
    }
    
    /**
     * The byte is read as unsigned, so bytes 0x80 to 0xFF give 128 to 255. Neither constructor
     * checks that value fits in length.
     */
    public BitString(int length, byte value) {
        this.length = length;
        this.value = new BigInteger(1, new byte[] {value});
    }

    public BitString(int length, BigInteger value) {
        this.length = length;
        this.value = value;
    }

    /**
     * Create a BitString from a String of hexadecimal digits.  Each digit contributes four bits,
     * the first digit of the string becoming the most significant bits of the BitString.
     * @param hex A string of hexadecimal digits
     * @return A new BitString constructed from the hex string
     * @throws AidcException If the string contains any non-hexadecimal characters
     */
    public static BitString fromHex(String hex) throws AidcException {
        // Length is four bits per digit, so leading zero digits count: "00F" gives 12 bits with
        // value 15. The pad step adds nothing here, and an empty string gives length 0.
        return parseHex(hex, hex.length() * 4, 4);
    }

    /**
     * Create a BitString from a hexadecimal digit string.  If <code>length</code> is not a
     * multiple of <code>boundaryMultiple</code>, the value is shifted left and the length
     * extended up to the next multiple.
     *
     * @param hex              a string of hex digits
     * @param length           the desired length of the BitString
     * @param boundaryMultiple the bit boundary the resulting length is padded to
     * @return a new BitString initialized from the hex string
     * @throws AidcException If the <code>hex</code> string contains non-hexadecimal characters
     *                       or does not fit in the specified <code>length</code>
     */
    public static BitString parseHex(String hex, int length, 
                                     int boundaryMultiple) throws AidcException {
        // Every character is checked before any parsing. Only ASCII hex digits are accepted, which
        // is narrower than what Character.digit takes.
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            if (!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))) {
                Object[] msgT = {        };
                throw new AidcException("Illegal character in hexadecimal numeral", "BitString.0", msgT);
            }
        }
        BigInteger v = BigInteger.ZERO;
        for (int i = 0; i < hex.length(); i++) {
            char c = hex.charAt(i);
            v = v.shiftLeft(4);
            // A digit 0..15 leaves the sign bit clear, so this BigInteger is non-negative. After
            // the shift it fills only the four freed low bits.
            byte[] b = {(byte)Character.digit(c, 16)};
            v = v.or(new BigInteger(b));
        }
        // Check that hex string is not too long for the requested length
        if (v.bitLength() > length) {
            Object[] msgT = {        };
            throw new AidcException("Hexadecimal value is out of range for specified length", "BitString.1", msgT);
        }
        // The outer modulo gives 0 instead of boundaryMultiple when length is already a multiple.
        // Example: length 10, multiple 8 gives pad 6, so the result is 16 bits. A multiple of 0
        // throws ArithmeticException.
        int pad = (boundaryMultiple - (length % boundaryMultiple)) % boundaryMultiple;
        if (pad > 0) {
            // The zero padding goes into the low bits, so the parsed digits keep the most
            // significant positions.
            v = v.shiftLeft(pad);
            length += pad;
        }
        return new BitString(length, v);
    }
 
    /**
     * Construct a new BitString as an ordered concatenation of two existing BitStrings.
     * The first bit of this BitString becomes the highest order bits in the new BitString.
     * @param bs The BitString to concatenate with this BitString
     * @return A new BitString whose length is the sum of the lengths of this BitString
     *          and bs.
     */
    public BitString concat(BitString bs) {
		int resultLength = length + bs.length;
		// bs.value must be non-negative and fit in bs.length bits, or the or() changes bits of
		// this string. Example: A (4 bits) concat 3 (4 bits) gives 0xA3, 8 bits.
		BigInteger resultValue = value.shiftLeft(bs.length).or(bs.value);
		return new BitString(resultLength,resultValue);
    }

    /**
     * Extract a bit-string that can be represented as an 8-bit signed integer, starting at bit
     * <code>msIndex</code> and containing all consecutive bits through and down to bit <code>lsIndex</code>
     * @param msIndex Index of the most significant bit to include in the resulting value
     * @param lsIndex Index of the least significant bit to include in the resulting value
     * @return the extracted bit string, representable as a byte
     */
    public byte extractByte(int msIndex, int lsIndex) {
		// Only the upper bound is checked. A full 8-bit extract with its top bit set comes back
		// negative, e.g. 0xFF gives -1.
		if (msIndex-lsIndex+1 > 8) {
	    	throw new IllegalArgumentException();
		}
		return extractBits(msIndex, lsIndex).value.byteValue();
    }

    /**
     * Extract a bit-string that can be represented as a 32-bit signed integer,
     * starting at bit <code>msIndex</code> and containing all consecutive bits through and down to
     * bit <code>lsIndex</code>
     * @param msIndex Index of the most significant bit to include in the resulting value
     * @param lsIndex Index of the least significant bit to include in the resulting value
     * @return the extracted bit string, representable as an integer
     */
    public int extractInt(int msIndex, int lsIndex) {
		// At 31 bits or fewer, bit 31 of the int stays clear.
		if (msIndex-lsIndex+1 > 31 ) {// Must be 31 bits or less to guarantee a non-negative int
	    	throw new IllegalArgumentException();
		}
		return extractBits(msIndex, lsIndex).value.intValue();
    }

    /**
     * Extract a bit-string containing all consecutive bits from and including bit <code>msIndex</code> 
     * through and down to bit <code>lsIndex</code>.
     * The bit numbering of the resulting string starts numbered at 0
     * @param msIndex Index of the most significant bit to include in the resulting value
     * @param lsIndex Index of the least significant bit to include in the resulting value
     * @return the extracted bit string
     */
    public BitString extractBits(int msIndex, int lsIndex) {
		// Example: msIndex 7, lsIndex 4 gives length 4, mask 0xF and a shift right by 4.
		int resultLength = msIndex - lsIndex + 1;
		// Mask out the highest order bits
		BigInteger mask = (BigInteger.ONE.shiftLeft(resultLength)).subtract(BigInteger.ONE);
		BigInteger resultValue = value.shiftRight(lsIndex).and(mask);
		return new BitString(resultLength,resultValue);
    }
    
    /** Return the value of this BitString */
    public BigInteger getValue() {
        // BigInteger is immutable, so callers cannot change this BitString through the returned
        // value.
        return value;
    }

    /** 
     * Two BitStrings are considered equal if they are identical value and length.
     * @return true if the two bit strings are of the same length and have the
     *          same bits set at each bit position
     */
    @Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof BitString)) {
			return false;
		}
		BitString rhs = (BitString) obj;
		if (value == null) {
			if (rhs.value != null) {
				return false;
			}
		} else if (!value.equals(rhs.value)) {
			return false;
		}
		// Length counts as well as value, so 8-bit 0x0F and 4-bit 0xF are not equal.
		return length == rhs.length;
    }

    /** 
     * The value of the bit string as a decimal number.
     */
    public String toDecimalString() {
        return value.toString(10);
    }
    
    /** Return the length of this BitString in bits */
    public int getLength() {
        return length;
    }

    @Override 
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Built from the same two fields as equals, so equal BitStrings hash alike.
		result = prime * result + ((value == null) ? 0 : value.hashCode());
		result = prime * result + length;
		return result;
    }

    /** 
     * The bit string as a hex string.  If the length of this string is not a multiple of four
     * bits, the value is shifted left to fill the last digit; missing leading digits are
     * added as zeros.
     * @return a string of hexadecimal digits representing this BitString, upper case.
     */
    public String toHexString() {
    	if (length == 0) {
    		return "";
    	}
    	// Example: 10 bits of 0x3FF shift left 2 to 0xFFC, giving "FFC".
    	int leftbits = (4-(length % 4))%4;	    // Left shift required to get full hex digits
    	String hexStr = value.shiftLeft(leftbits).toString(16).toUpperCase();
		// Add leading zeros based on expected length for missing digits
		int zeroDigits = (length+3)/4 - hexStr.length();
		if (zeroDigits > 0) {
			StringBuffer sbuf = new StringBuffer();
			for (int i=0; i<zeroDigits; i++) {
			    sbuf.append('0');
			}
			hexStr = sbuf.append(hexStr).toString();
		}
		return hexStr;
    }

    
    /** 
     * Create a new BitString made of the lowest order <code>length - bits</code> bits of
     * this BitString.
     * <p>If <code>bits</code> equals zero, then returns this BitString.</p>
     * @param bits the number of (most significant) bits to drop
     * @return a new bit string of length <code>length - bits</code>
     */
    public BitString dropHighBits(int bits) {
		if (bits == 0) {
	    	// This returns the same instance, not a copy.
	    	return this;
		}
		int resultLength = length - bits;
		// Mask out the highest bits
		BigInteger mask = (BigInteger.ONE.shiftLeft(length - bits)).subtract(BigInteger.ONE);
		return new BitString(resultLength, value.and(mask));
    }

    /** 
     * Create a new BitString made of this BitString without its lowest order <code>bits</code> bits.
     * <p>If <code>bits</code> equals zero, then returns this BitString.</p>
     * @param bits the number of lowest order bits to exclude from the result
     * @return if bits = 0, self, otherwise a new BitString of length <code>length - bits</code>
     */
    public BitString dropLowBits(int bits) {
		if (bits == 0) {
			return this;
		}
		// Example: 8 bits of 0xA3 with 4 dropped gives 0xA, 4 bits long.
		return new BitString(length - bits, value.shiftRight(bits));
    }

    /**
     * @return a string of hexadecimal digits representing this BitString.
     */
    @Override
	public String toString() {
		return toHexString();
    }
}
