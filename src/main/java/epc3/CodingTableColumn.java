package epc3;

import app.bitstring.BitString;
import app.bitstring.BitStringReader;
import com.ixleria.aidc.api.EpcException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This abstract class represents column of a CodingTable object.
 * <code>Column</code> objects support transforming fields of
 * an EPC URN scheme into binary using the method
 * {@link #encode encode}, and converting binary to an URN
 * using the {@link #decode decode} method.
 */
abstract class CodingTableColumn
{
    /**
     * Name to use when constructing a message.
     */
    private String name;


    /**
     * Index of component referred to by column.
     */
    private int index;


    /**
     * Pattern used for checking syntax of field
     */
    private Pattern pattern;


    /**
     * Initialize CodingTableColumn.
     *
     * @param name the name to use when reporting encoding error messages.
     * @param index index into EPC URI of field to decode.
     * @param pattern pattern the field value must match.
     */
    public CodingTableColumn(String name, int index, Pattern pattern)
    {
        // The pattern may be null only for columns that are always encoded from a null value.
        this.name = name;
        this.index = index;
        this.pattern = pattern;
    }


    /**
     * Decode the EPC field associated with this column from binary.
     *
     * @param binary the binary input.
     * @return the string representation of the field as it would occur in
     * a tag URN.
     */
    public abstract String decode(BitStringReader binary)
        throws EpcException;


    /**
     * Encode the EPC field associated with this column as binary.
     *
     * @param value the string value from a tag URN
     * @return the field represented as binary.
     * @throws EpcException
     *      if <code>value</code> cannot be parsed for this column.
     */
    public BitString encode(String value)
        throws EpcException
    {
        Matcher m;

        // A null value skips the pattern check and passes a null matcher on; this is how columns
        // with no URI component are encoded.
        if (value != null) {
            m = pattern.matcher(value);
            if (!m.matches()) {
                throw new EpcException(
                    name + " component has invalid syntax",
                    "CodingTableColumn.0", name);
            }
        }
        else {
            m = null;
        }

        // Subclasses may rely on value matching the pattern whenever value is not null.
        return encodeValue(value, m);
    }

    /**
     * Subclasses are to do the work of encoding the column, given
     * that the value has already been checked to match the pattern
     * passed into the constructor.
     *
     * @param value the string value from a tag URN
     * @return the field represented as binary.
     * @throws EpcException
     *      if <code>value</code> cannot be parsed for this column.
     */
    protected abstract BitString encodeValue(String value, Matcher m)
        throws EpcException;


    /**
     * @return the defined bit length, or -1 if not fixed
     */
    public int getBitLength()
    {
        // Columns default to no fixed width; a -1 here makes the owning CodingTable's total length
        // -1 as well.
        return -1;
    }

    /**
     * @return the index
     */
    public int getIndex()
    {
        // A negative index means the column takes no component from the URI.
        return index;
    }


    /**
     * Return the name of ths column.
     * @return the name
     */
    public String getName()
    {
        return name;
    }

}
