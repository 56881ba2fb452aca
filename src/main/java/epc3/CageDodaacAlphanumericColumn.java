package epc3;

import epc.uri.TagCharset;

/**
 * Class for encoding and decoding EPC CAGE/DoDAAC components where
 * each character is stored as a 6-bit quantity.
 */
class CageDodaacAlphanumericColumn
    extends CageDodaacColumn
{
    /**
     * Constructs a column with the indicated properties.
     * @param name
     *      column name to use when reporting error messages
     * @param index
     *      index within URI decomposition to be encoded.
     */
    public CageDodaacAlphanumericColumn(String name, int index)
    {
        // Each character takes 6 bits, so the base class fixes this column at 6 * 6 = 36 bits.
        super(name, 6, index);
    }

    /* (non-Javadoc)
     * @see epc3.CageDodaacColumn#toChar(byte)
     */
    @Override
    protected char toChar(byte b)
    {
        return TagCharset.toChar(b);
    }

    /* (non-Javadoc)
     * @see epc3.CageDodaacColumn#toByte(char)
     */
    @Override
    protected byte toByte(char c)
    {
        // toByte and toChar must stay inverses through TagCharset, or a code will not survive an
        // encode and decode round trip.
        return TagCharset.toBits(c);
    }
}
