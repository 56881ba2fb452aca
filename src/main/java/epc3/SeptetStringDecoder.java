package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;
import epc.uri.UriCharset;

import java.math.BigInteger;

/**
 * Abstract class which decodes a BitString of septets containing
 * characters in the 7-bit character set, converting the bits to
 * a string.
 */
abstract class SeptetStringDecoder
{
    /**
     * Decode string value.
     *
     * @param b
     *      binary corresponding to string in 7-bit character set.
     * @return
     *      the string.
     * @throws EpcException
     *      if an invalid encoding error is detected.
     */
    public static String decodeString(BitString b)
        throws EpcException
    {
        StringBuffer buf = new StringBuffer();

        // Loop until we reach the end of the bit string.
        // It's normal to have fewer than 7 bits left due to padding.
        boolean trailingNullFound = false;
        // For a 140-bit field this reads 20 septets with no bits left over; for 112 bits, 16.
        while (b.getLength() >= 7) {
            // Get next 7 bits.
            byte septet = b.extractByte(b.getLength() - 1, b.getLength() - 7);

            // If we've already found the trailing null, then all bits from
            // the end of the null to the end of the bit string had to
            // be all zeros.   Therefore, the next value had to be a zero.
            if (trailingNullFound) {
                if (septet != 0) {
                    throw new EpcException(
                        "String has non-zero bits following terminator",
                        "DecodeString.1");
                }
            }

            // Otherwise look at the character to see if it is
            // a null terminator.
            else {
                // The bit string terminates is we find a null character.
                if (septet == 0) {
                    // The null itself is not appended; from here on only zero septets may follow.
                    trailingNullFound = true;
                }

                // Otherwise, compute the corresponding character.
                else {
                    String s = UriCharset.getInstance().encodeInt(septet);
                    if (s == null) {
                        // We must have an invalid encoding of the character
                        // since the character isn't in the table.
                        throw new EpcException(
                            "String has an invalid septet",
                            "DecodeString.2");
                    }
                    buf.append(s);
                }
            }

            // Shift down to next 7 bits.
            b = b.dropHighBits(7);
        }

        // Check that the remaining bits are all zero.
        if (b.getLength() > 0 && b.getValue().compareTo(BigInteger.ZERO) != 0) {
            throw new EpcException(
                "String has invalid odd bits",
                "DecodeString.3");
        }

        // A field whose first septet is the null, or which is all zeros, decodes to nothing and is
        // rejected.
        if (buf.length() == 0) {
            throw new EpcException("Empty string", "DecodeString.4");
        }
        return buf.toString();

    }

}
