package epc3;

import app.bitstring.BitString;
import app.bitstring.BitStringReader;
import com.ixleria.aidc.api.EpcException;

import java.util.regex.Pattern;

/**
 * Class used to create columns containing only one component, and which encodes
 * that component using a fixed number of bits. For more complex components
 * which supply more than one component and components that use variable
 * numbers of bits, use other column classes instead.
 */
public abstract class FixedBitColumn
    extends CodingTableColumn
{
    /**
     * Defined length of bit field, in bits.
     */
    private int bitLength;

    /**
     * Initialize the coding table column with given constraints on the bit
     * format.
     * 
     * @param name
     *            column name for purpose of error messages
     * @param bitLength
     *            defined bit length of column.
     * @param index
     *            index into EPC URI of column value.
     */
    public FixedBitColumn(String name, int bitLength, int index,
        Pattern pattern)
    {
        super(name, index, pattern);

        this.bitLength = bitLength;
    }

    /**
     * Decoding for a fixed bit column is a generic operation: read the
     * fixed number of bits and let the subclass convert them with
     * <code>decodeValue</code>.
     */
    @Override
    public String decode(BitStringReader binary)
        throws EpcException
    {
        // If there aren't enough bits, throw an exception
        if (!binary.hasBits(getBitLength())) {
            // Bits are read only once the full width is known to be there, so a short binary fails
            // here instead of inside the reader.
            throw new EpcException("Too few bits in binary encoding",
                "FixedCodingTableColumn.0");
        }

        // Read the fixed number of bits, and let subclass decode the value.
        return decodeValue(new BitString(getBitLength(), binary
            .readBigInteger(getBitLength())));
    }

    /**
     * Post-condition check that encoding results in a field with the right
     * size.
     */
    @Override
    public BitString encode(String value)
        throws EpcException
    {
        // Use base class for most of the work.
        BitString rval = super.encode(value);

        // Check post condition
        if (rval.getLength() != bitLength) {
            // A width mismatch comes from the subclass producing the wrong size, not from bad
            // input, so this is an IllegalStateException rather than an EpcException.
            throw new IllegalStateException(getName()
                + " component encoding has wrong number of bits.");
        }

        return rval;
    }

    /**
     * Receives exactly getBitLength() bits; returning null drops the column from the URI.
     */
    protected abstract String decodeValue(BitString bits)
        throws EpcException;

    /**
     * @return the bitLength
     */
    @Override
    public int getBitLength()
    {
        // Overriding the -1 default lets CodingTable add up a defined total length.
        return bitLength;
    }

}
