/*
 * Static helpers shared by the column classes. One reads a zero-terminated string of 6-bit
 * character codes from a bit reader; the other left-pads decimal digits with zeros to a fixed
 * width.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitStringReader;
import epc.uri.TagCharset;

abstract class CodingUtils {

    // Reads 6-bit characters until a zero sextet terminator
    public static String decodeSixBitString(BitStringReader r, int minLength,
                                            int maxLength, String name) throws EpcException {
        StringBuffer sb = new StringBuffer();
        boolean found = false;
        int len = 0;
        // The loop stops at the first zero sextet or when fewer than 6 bits remain. The terminator
        // is consumed but never appended.
        while (!found && r.hasBits(6)) {
            byte b = r.readByte(6);
            if (b == 0) {
                found = true;
            } else {
                ++len;
                // The count rises before the check, so exactly maxLength characters pass. The
                // first extra non-zero sextet throws at once, without reading further.
                if (len <= maxLength) {
                    String s = TagCharset.getInstance().encodeByte(b);
                    if (s == null) {
                        throw new EpcException("String has an invalid sextet",
                                "decodeVariableString6Bit.2");
                    }

                    sb.append(s);
                } else {
                    throw new EpcException("Too many characters in " + name
                            + " component", "decodeVariableString6Bit.1", name);
                }
            }
        }

        // Running out of bits before a zero sextet is an error, even if every character read so
        // far was valid.
        if (!found) {
            throw new EpcException("String is missing a terminator",
                    "decodeVariableString6Bit.3");
        }

        // The minimum is checked only once the terminator has been seen.
        if (sb.length() < minLength) {
            throw new EpcException("Too few characters in " + name
                    + " component", "decodeVariableString6Bit.4", name);
        }

        return sb.toString();
    }

    public static String leftPad(String str, int width) {
        // Width zero accepts only the string "0" and turns it into "", so a zero-digit field
        // holding 0 prints as nothing. Any other string with width zero throws.
        if (width == 0) {
            if (str.length() == 1 && str.charAt(0) == '0') {
                return "";
            } else {
                throw new IllegalStateException("Pad error");
            }
        } else {
            StringBuffer b = new StringBuffer();

            int i;
            // A string already at or beyond the width is returned unchanged. For example, "42"
            // with width 5 becomes "00042".
            for (i = 0; i < width - str.length(); ++i) {
                b.append('0');
            }

            b.append(str);
            return b.toString();
        }
    }
}
