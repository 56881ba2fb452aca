package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;
import epc.uri.EpcGrammar;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class for handling EPC fields that are stored as integers in the bit string.
 */
class IntegerColumn
    extends FixedBitColumn
{
    /**
     * Pattern is just a set of decimal digits.
     */
    static final Pattern integerPattern =
        Pattern.compile(EpcGrammar.NON_NEGATIVE_INTEGER);

    /**
     * Constructor.
     * 
     * @param name
     *            column name, which is used for error messages.
     * @param bitLength
     *            length of the field
     * @param index
     *            the index of the field within the EPC URI.
     */
    public IntegerColumn(String name, int bitLength, int index)
    {
        super(name, bitLength, index, IntegerColumn.integerPattern);
    }

    /* (non-Javadoc)
     * @see epc3.CodingTableColumn#encodeValue
     */
    @Override
    protected BitString encodeValue(String value, Matcher m)
        throws EpcException
    {
        // Get the decimal value, convert to a BigInteger.
        BigInteger val = new BigInteger(value, 10);

        // Verify that val fits in the defined width.
        if (val.bitLength() > getBitLength()) {
            // bitLength() counts magnitude bits only, so a 38-bit field accepts values up to 2^38
            // - 1 = 274877906943.
            throw new EpcException(getName()
                + " value is out of range",
                "IntegerCodingTableColumn.0", getName());
        }

        // Convert value to a bit string of the defined width
        return new BitString(getBitLength(), val);
    }

    @Override
    public String decodeValue(BitString bin)
    {
        // Every bit pattern of the field width is a valid value, so decoding never fails.
        return bin.toDecimalString();
    }
}
