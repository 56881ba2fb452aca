package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;
import epc.uri.EpcGrammar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract base class for columns encoding fixed length strings that
 * consist of an array of 6-bit or 8-bit unsigned quantities.
 * At present, this is only used for CAGE/DoDAAC codes.
 */
abstract class CageDodaacColumn
    extends FixedBitColumn
{
    /**
     * A regular expression for matching the decoded strings.
     */
    static final Pattern cagePattern = Pattern.compile(EpcGrammar.BASE32_ANY);


    /**
     * The number of bits per characters.
     */
    private int charBits;

    /**
     * Constructor.
     *
     * @param name
     *     column name used when constructing error messages
     * @param charBits
     *     number of bits per characters.
     * @param index
     *     index withing EPC URI decomposition for this column.
     */
    public CageDodaacColumn(
        String name,
        int charBits,
        int index)
    {
        // The field always holds six character slots, so its width is 6 * charBits: 36 bits for
        // 6-bit characters, 48 for 8-bit ones.
        super(name, 6 * charBits, index, cagePattern);
        this.charBits = charBits;
    }

    /**
     * Returns true if the given character is allowed in a CAGE/DoDAAC code.
     * @param c the character
     * @return true if it can appear
     */
    private boolean isValidChar(char c)
    {
        return "ABCDEFGHJKLMNPQRSTUVWXYZ0123456789".indexOf(c) >= 0;
    }

    /* (non-Javadoc)
     * @see epc3.CodingTableColumn#encodeValue(java.lang.String,
     * java.util.regex.Matcher)
     */
    @Override
    protected BitString encodeValue(String value, Matcher m)
        throws EpcException
    {
        BitString rval;
        int vlen = value.length();
        int i;

        // When we encounter a five digit code, the high order octet
        // is a space character.
        if (vlen == 5) {
            rval = new BitString(charBits, toByte(' '));
            i = 0;
        }

        // Encode 6 digit code by just use high order octet as-is.
        else if (vlen == 6) {
            rval = new BitString();
            i = 0;
        }

        // We shouldn't have any other length strings here, so throw an
        // exception in that case.
        else {
            throw new EpcException(
                "CAGE/DoDAAC has incorrect number of characters",
                "CageDodaacCodingTableColumn.1");
        }

        // Characters follow any leading space in string order, matching decodeValue, which reads
        // the first character from the highest bits.
        for (; i < vlen; ++i) {
            rval = rval.concat(
                new BitString(charBits, toByte(value.charAt(i))));
        }

        return rval;
    }


    /* (non-Javadoc)
     * @see epc3.FixedBitColumn#decodeValue(app.bitstring.BitString)
     */
    @Override
    public String decodeValue(BitString rval)
        throws EpcException
    {
        // Decoding always fills six slots; only the first may be a space.
        char[] a = new char[6];

        // pos starts just above the top slot and moves down charBits each pass, e.g. for 8-bit
        // characters the first slot is bits 47 to 40.
        int pos = charBits * 6;
        for (int i = 0; i < 6; ++i) {
            char c = toChar(rval.extractByte(pos - 1, pos - charBits));
            if (!isValidChar(c)) {
                // A space is accepted only in the first slot; any other character outside the set,
                // or a space elsewhere, is rejected.
                if (i != 0 || c != ' ') {
                    throw new EpcException(
                        "CAGE/DoDAAC has invalid octet",
                        "CageDodaacCodingTableColumn.0");
                }
            }
            a[i] = c;
            pos -= charBits;
        }

        String rs;

        // The first octet is a space, so the string is really
        // only 5 characters.
        if (a[0] == ' ') {
            rs = new String(a, 1, 5);
        }

        // Otherwise, use the whole six characters.
        else {
            rs = new String(a);
        }

        return rs;
    }

    /**
     * Return the given character corresponding to an n-bit quantity.
     * @param b the quantity to be converted.
     * @return the new character.
     */
    protected abstract char toChar(byte b);

    /**
     * Return the n-bit quantity corresponding the the given character.
     * @param c the character to be converted.
     * @return the new byte.
     */
    protected abstract byte toByte(char c);

}
