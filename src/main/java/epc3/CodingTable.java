package epc3;

import app.bitstring.BitString;
import app.bitstring.BitStringReader;
import com.ixleria.aidc.api.EpcException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coding table for a single EPC tag URI scheme.  It holds the ordered
 * list of columns used to convert between the tag URI and its binary
 * encoding.
 */
class CodingTable
{
    /**
     * List of CodingTableColumns associated with this object.
     */
    private List /*<CodingTableColumns>*/ entries = new ArrayList();


    /**
     * Defined bit length of binary, or -1 if not defined.
     */
    private int bitLength = 0;


    /**
     * URN scheme string of this coding table,
     */
    private String scheme;

    /**
     * Pattern used for parsing tag URI's for this coding table.
     */
    private Pattern uriPattern;


    /**
     * Constructor.
     *
     * @param scheme
     *      uri scheme name
     * @param pattern
     *      regular expression used to parse the pattern.
     */
    public CodingTable(String scheme, String pattern)
    {
        this.scheme = scheme;
        uriPattern = Pattern.compile(pattern);
    }


    /**
     * Add a CodingTableColumn to the list.
     */
    public void addColumn(CodingTableColumn column)
    {
        // Add the column.
        entries.add(column);

        // Adjust the defined bit length.
        int bb = column.getBitLength();
        // Once any column has no fixed width the total stays -1 for good; otherwise widths add up,
        // e.g. 8 + 28 + 24 + 36 = 96 for gid-96.
        if (bb < 0 || bitLength < 0) {
            bitLength = -1;
        }
        else {
            bitLength += bb;
        }
    }


    /**
     * Return the URN scheme of this coding table.
     * @return the scheme
     */
    public String getScheme()
    {
        return scheme;
    }


    /**
     * Convert the given BitString into a tag URI.
     * @return the URI
     * @throws EpcException
     *      if a decoding error occurs.
     */
    public String toUri(BitString bin)
        throws EpcException
    {
        // If bitLength is defined, truncate down to the defined length.
        if (bitLength >= 0) {
            // Shorter input is rejected here rather than left to fail partway through the columns.
            if (bin.getLength() < bitLength) {
                throw new EpcException(
                    "Binary shorter than binary format length",
                    "CodingTable14.1");
            }

            // Get rid of unwanted high order bits, keeping the bottom N bits.
            bin = bin.dropHighBits(bin.getLength() - bitLength);
        }

        // Create an object to read the bits.
        BitStringReader bsr = new BitStringReader(bin);

        // Generate scheme by concatenating all of the fields
        StringBuffer buf = new StringBuffer();
        // Decoded URIs always take the form urn:epc:tag:<scheme>:<fields>.
        buf.append("urn:epc:tag:");
        buf.append(getScheme());
        buf.append(":");

        // Keep track of whether a previous field has been decoded.
        // We need to do this to prevent a "." from being emitted
        // at the start of the string.
        boolean started = false;

        // Columns read from the shared reader in the order they were added, so that order must
        // match the binary layout, header first.
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            CodingTableColumn cte = (CodingTableColumn) i.next();
            // A null result means the column has no URI text, as with constant columns, and no dot
            // is added for it.
            String tmp = cte.decode(bsr);

            // Only deal with the component if not discarded.
            if (tmp != null) {
                if (started) {
                    buf.append(".");
                }
                buf.append(tmp);
                started = true;
            }
        }

        // Return the assembled URI.
        return buf.toString();
    }



    /**
     * Convert the given tag URI into its binary encoding.
     * @return the binary encoding
     * @throws EpcException
     *      if an encoding error occurs.
     */
    public BitString fromUri(String uri)
        throws EpcException
    {
        // matches() requires the whole URI, prefix included, to fit the scheme pattern.
        Matcher m = uriPattern.matcher(uri);
        if (!m.matches()) {
            throw new EpcException("Invalid syntax", "CodingTable14.0");
        }
        m.groupCount();

        // Encode each column of the data as we run over the entries.
        BitString rval = new BitString();
        Iterator i = entries.iterator();
        while (i.hasNext()) {
            CodingTableColumn cte = (CodingTableColumn) i.next();

            String s;
            int gci = cte.getIndex();
            // Columns with a negative index, such as constants, take no URI text and are encoded
            // from null.
            if (gci < 0) {
                s = null;
            }
            else {
                // Group 0 is the whole match, so column index 0 reads capture group 1.
                s = m.group(gci + 1);
            }

            // Encode the column.
            BitString b = cte.encode(s);

            // Concatenate encoded column to returned object.
            rval = rval.concat(b);
        }

        // The result holds each column's bits in table order.
        return rval;
    }

}
