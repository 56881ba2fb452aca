/*
 * Encodes a string of variable length as 6-bit character codes followed by a zero sextet
 * terminator. Decoding hands the reader to CodingUtils.decodeSixBitString, which enforces both the
 * minimum and maximum lengths. Encoding checks only the maximum.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitString;
import app.bitstring.BitStringReader;
import epc.uri.EpcGrammar;
import epc.uri.TagCharset;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VariableString6BitColumn extends CodingTableColumn {
    /**
     * Minimum character count, checked only when decoding.
     */
    private int minLength;
    private int maxLength;

    public VariableString6BitColumn(String name, int index, String patStr,
                                    int minLength, int maxLength) {
        super(name, index, Pattern.compile(patStr));
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    private String unescapeValue(String str) throws EpcException {
        // A leading "%23" becomes a literal "#" and only the rest is URI-decoded.
        return str.startsWith("%23") ? "#" + EpcGrammar.decodeUri(str.substring(3))
                : EpcGrammar.decodeUri(str);
    }

    public String decode(BitStringReader r) throws EpcException {
        return CodingUtils.decodeSixBitString(r, this.minLength, this.maxLength,
                getName());
    }

    protected BitString encodeValue(String value,
                                    Matcher m) throws EpcException {
        BitString b = new BitString();
        String comp = unescapeValue(value);
        int len = comp.length();
        // Only the upper limit is checked here; a string shorter than minLength still encodes.
        if (len > this.maxLength) {
            throw new EpcException("Too many characters in " + getName()
                    + " component", "VariableString6BitCodingTableColumn.0",
                    getName());
        } else {
            for (int i = 0; i < len; ++i) {
                // TagCharset.toBits maps each character to its 6-bit code, the inverse of the
                // encodeByte lookup used when decoding.
                b = b.concat(new BitString(6, TagCharset.toBits(comp.charAt(i))));
            }

            // zero sextet terminator
            b = b.concat(new BitString(6, (byte) 0));
            return b;
        }
    }
}
