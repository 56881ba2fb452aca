package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;

/**
 * Converts a tag URI to binary using the coding table named by the scheme part of the URI.
 */
public class EpcEncoder
{

    /**
     * Extracts the scheme portion of a Tag URI.
     */
    private String extractScheme(String uri)
    {
        final int uriPrefixLen = "urn:epc:tag:".length();
        int nextColonPos = uri.indexOf(":", uriPrefixLen);
        // e.g. "urn:epc:tag:sgtin-96:..." yields "sgtin-96"; callers must check isTagUri first,
        // otherwise indexOf returns -1 and substring throws.
        return uri.substring(uriPrefixLen, nextColonPos);
    }

    /**
     * Returns true if the URI has the form of a tag URI. A URI has this
     * form when it starts with "urn:epc:tag:" and there is a colon
     * after the URI prefix. This method is generous about what it will accept
     * as a tag URI, since no real understanding is needed to determine whether
     * it has the form of one.
     */
    private boolean isTagUri(String uri)
    {
        // Check the initial prefix
        if (!uri.startsWith("urn:epc:tag:")) {
            return false;
        }

        // Verify that another colon occurs after the prefix. This is the colon
        // which follows the scheme name.
        return uri.indexOf(":", "urn:epc:tag:".length()) >= 0;
    }

    /**
     * Parse the given EPC Tag URI, returning its binary encoding.
     * 
     * @param uri
     *            the URI to encode, which should be a string in the form urn:epc:tag:&lt;scheme&gt;:&lt;fields&gt;
     * @return the corresponding binary
     * @throws EpcException
     *             If the URN is invalid.
     */
    public BitString encode(String uri)
        throws EpcException
    {
        // Verify that we have an URI
        if (!isTagUri(uri)) {
            // Only the prefix and one later colon are checked here; the full syntax is checked by
            // the table's pattern.
            throw new EpcException("Not a tag URI", "Encoder14.0");
        }

        // Extract the scheme component out of the string
        String scheme = extractScheme(uri);

        // See if we know that scheme
        CodingTable se = CodingTables.getInstance().getSchemeByName(scheme);

        // Report the error if the scheme is not known.
        if (se == null) {
            throw new EpcException(scheme
                + " is not a known EPC tag URI scheme", "Encoder14.1",
                new Object[] { scheme });
        }

        // Encode the tag URI in the given Coding Table.
        return se.fromUri(uri);
    }
}
