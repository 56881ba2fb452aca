package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;

import java.util.regex.Matcher;

/**
 * <code>ConstantColumn</code> represents a column whose binary value
 * is always the same.
 * The type is used for things like the EPC header, which always
 * has the same value.
 */
class ConstantColumn
    extends FixedBitColumn
{
    /**
     * Binary value used by this object to check for correct value of field
     * and to generate a value when creating URN.
     */
    private BitString expected;


    /**
     * Constructor.
     *
     * @param name
     *      column name, used for error messages.
     * @param bitLength
     *      width of column
     * @param expected
     *      the expected value.
     */
    public ConstantColumn(String name, int bitLength, byte expected)
    {
        // Index -1 means fromUri always passes null, so the null pattern is never used.
        super(name, bitLength, -1, null);
        this.expected = new BitString(bitLength, expected);
    }


    /**
     * Encode the column.  Just return the expected BitString object
     * so that the correct bit pattern is generated.
     */
    @Override
    protected BitString encodeValue(String s, Matcher m)
    {
        // Don't have to substitute this with anything other than the
        // expected value.
        return expected;
    }

    /* (non-Javadoc)
     * @see epc3.FixedBitColumn#decodeValue(app.bitstring.BitString)
     */
    @Override
    public String decodeValue(BitString bin)
        throws EpcException
    {
        // The decoded bits must equal expected exactly, so a wrong header or nonzero reserved bits
        // fail here.
        if (!bin.equals(expected)) {
            throw new EpcException(
                getName() + " component has incorrect value",
                "ConstantCodingTableColumn.0", getName());
        }

        // There is no URI representation for a constant, so just drop
        // this column.
        return null;
    }
}
