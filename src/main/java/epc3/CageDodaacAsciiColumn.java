package epc3;

/**
 * Class for encoding and decoding EPC CAGE/DoDAAC components where
 * each character is stored as an 8-bit ASCII octet.
 */
class CageDodaacAsciiColumn
    extends CageDodaacColumn
{
    /**
     * Constructs a column with the indicated properties.
     * @param name
     *      column name to use when reporting error messages.
     * @param index
     *      index within URI decomposition to be encoded.
     */
    public CageDodaacAsciiColumn(String name, int index)
    {
        // Each character is a full 8-bit octet, so the column is 6 * 8 = 48 bits wide.
        super(name, 8, index);
    }

    /* (non-Javadoc)
     * @see epc3.CageDodaacColumn#toChar(byte)
     */
    @Override
    protected char toChar(byte b)
    {
        // A byte of 0x80 or above sign-extends to a large char; that char is outside the allowed
        // set, so decodeValue rejects it.
        return (char)b;
    }

    /* (non-Javadoc)
     * @see epc3.CageDodaacColumn#toByte(char)
     */
    @Override
    protected byte toByte(char c)
    {
        // The cast keeps only the low 8 bits of the character.
        return (byte)c;
    }
}
