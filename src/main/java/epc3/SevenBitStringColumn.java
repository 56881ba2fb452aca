/*
 * Encodes a URI-escaped string into a fixed-width field of 7-bit character codes and fills the
 * unused bits with zeros. Decoding is delegated to SeptetStringDecoder.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitString;
import epc.uri.EpcGrammar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SevenBitStringColumn extends FixedBitColumn {
    final static Pattern pattern3 = Pattern.compile(EpcGrammar.PCHAR_SEQUENCE);

    public SevenBitStringColumn(String name, int bitLength, int index) {
        super(name, bitLength, index, pattern3);
    }

    protected BitString encodeValue(String value, Matcher matcher)
            throws EpcException {

        BitString b = new BitString();
        // Escapes are decoded first, so the length check counts characters rather than escape
        // sequences.
        String comp = EpcGrammar.decodeUri(value);
        int len = comp.length();
        for (int i = 0; i < len; ++i) {
            b = b.concat(new BitString(7, (byte) comp.charAt(i)));
        }

        int bitLength = 7 * len;

        // For example, 20 characters need 140 bits. A 126-bit column throws, while a 140-bit
        // column adds no padding.
        if (bitLength > getBitLength()) {
            throw new EpcException(getName()
                    + " component has too many characters",
                    "StringCodingTableColumn.0", getName());
        } else {
            // pad the remaining bits with zeros
            b = b.concat(new BitString(getBitLength() - bitLength, (byte) 0));
        }

        return b;
    }

    public String decodeValue(BitString b) throws EpcException {
        return SeptetStringDecoder.decodeString(b);
    }
}
