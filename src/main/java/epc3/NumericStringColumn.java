package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;
import epc.uri.EpcGrammar;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stores a digit string as the number formed by a leading 1 plus the digits, so leading zeros
 * survive: "0012" is stored as 10012.
 */
class NumericStringColumn
    extends FixedBitColumn
{
    /**
     * Pattern is just a set of decimal digits.
     */
    static final Pattern numericPattern =
        Pattern.compile(EpcGrammar.DIGITS);

    /**
     * Constructor.
     * 
     * @param name
     *            column name, which is used for error messages.
     * @param bitSize
     *            length of the field
     * @param index
     *            the index of the field within the EPC URI.
     */
    public NumericStringColumn(String name, int bitSize, int index)
    {
        super(name, bitSize, index, numericPattern);
    }

    /* (non-Javadoc)
     * @see epc3.CodingTableColumn#encodeValue(java.lang.String,
     * java.util.regex.Matcher)
     */
    @Override
    protected BitString encodeValue(String value, Matcher m)
        throws EpcException
    {
        // We assume that the regular expression passed into the superclass
        // guarantees that value contains digits. Check the length in base 2
        // and compare to our bit length.

        // Subtract one because of the leading '1' bit.
        if (value.length() >= Math.log10(2) * (getBitLength() - 1)) {
            // For the 58-bit field the limit is 0.30103 * 57, about 17.2, so up to 17 digits pass;
            // 1 followed by 17 nines stays below 2^58.
            throw new EpcException(getName()
                + " value has too many digits",
                "NumericStringCodingTableColumn.0", getName());
        }

        // Just take concatenation of a '1' bit with the string, which we
        // interpret as a decimal number.
        BigInteger b = new BigInteger("1" + value, 10);
        return new BitString(getBitLength(), b);
    }

    /**
     * <code>decodeValue</code> treats the input as a number and
     * strips the leading '1' digit.
     */
    @Override
    public String decodeValue(BitString bin) throws EpcException
    {
        String rval = bin.toDecimalString();

        // A decimal form not starting with 1, including zero, cannot come from encodeValue.
        if (rval.charAt(0) != '1') {
            throw new EpcException(
                getName() + " has invalid binary contents",
                "NumericStringCodingTableColumn.1", getName());
        }
        // The bare marker "1" would mean an empty digit string, which is refused.
        if (rval.length() <= 1) {
            throw new EpcException(
                getName() + " has too few characters",
                "NumericStringCodingTableColumn.2", getName());
        }

        // Dropping the marker digit restores any leading zeros.
        return rval.substring(1);
    }
}
