/*
 * Converts between EPC tag URIs ("urn:epc:tag:<tag scheme>:[filter.]<parts>") and pure identity
 * URIs ("urn:epc:id:<scheme>:<parts>") for one identity scheme. Each instance holds the scheme
 * name, the tag schemes that map to it, and whether a numeric filter value leads the tag URI's
 * parts. If so, that value must lie in 0..filterLimit-1. parseTagUri and toTagUri are inverses
 * over the part after the scheme, and validateUri checks an identity URI by sending it through
 * toTagUri.
 */
package epc2;

import com.ixleria.aidc.api.EpcException;
import com.ixleria.aidc.section12.DecodedTagUri;

import java.util.regex.Pattern;

import epc3.EpcEncoder;

class EpcScheme {

    private String schemeName;
    private String[] uriSchemes;
    /**
     * Set to one more than the number of escaped dots in the tag pattern string.
     */
    private int partCount;
    private Pattern tagPattern;
    private Pattern identityPattern;
    /**
     * When true, the tag URI's first dot-separated part is a filter value checked against
     * filterLimit.
     */
    private boolean filterEnabled;
    private int filterLimit;

    public EpcScheme(String schemeName, String[] uriSchemes, String tagPatternStr, String identityPatternStr, boolean filterEnabled) {
        // Defaults filterLimit to 8, so valid filters are 0 through 7.
        this(schemeName, uriSchemes, tagPatternStr, identityPatternStr, filterEnabled, 8);
    }

    public EpcScheme(String schemeName, String[] uriSchemes, String tagPatternStr, String identityPatternStr, boolean filterEnabled, int filterLimit) {
        this.schemeName = schemeName;
        this.uriSchemes = uriSchemes;
        partCount = countSeparators(tagPatternStr) + 1;
        tagPattern = Pattern.compile(tagPatternStr);
        identityPattern = Pattern.compile(identityPatternStr);
        this.filterEnabled = filterEnabled;
        this.filterLimit = filterLimit;
    }

    // Counts the escaped dots ("\\.") in a regular expression.
    private int countSeparators(String pattern) {
        int count = 0;
        int pos = 0;
        while ((pos = pattern.indexOf("\\.", pos)) >= 0) {
            // Skipping two characters moves past the whole backslash-dot match so it is not
            // counted again. For example, a\.b\.c counts 2, which gives partCount 3.
            pos += 2;
            count++;
        }
        return count;
    }

    public DecodedTagUri parseTagUri(String tagUri) throws EpcException {
        // Index 12 is just past "urn:epc:tag:", so this finds the colon that ends the tag scheme.
        // In "urn:epc:tag:sgtin-96:3.0614141.812345.6789" it is 20.
        int colonIndex = tagUri.indexOf(':', 12);
        int filterValue = -1;
        int partIndex = colonIndex + 1;
        if (filterEnabled) {
            // The filter runs from just after that colon to the first dot. In the example it is
            // "3", and partIndex then moves past that dot.
            int dotIndex = tagUri.indexOf('.', partIndex);
            if (dotIndex < 0) {
                throw new EpcException("Invalid syntax", "MappingTable12.0");
            }
            String filterStr = tagUri.substring(partIndex, dotIndex);
            try {
                filterValue = Integer.parseInt(filterStr);
            } catch (NumberFormatException e) {
                throw new EpcException("Filter value has invalid syntax", "MappingTable12.1");
            }
            // With the default limit of 8, the values 0..7 pass and 8 throws, with the maximum 7
            // passed as an argument.
            if (filterValue < 0 || filterValue >= filterLimit) {
                throw new EpcException(
                    "Filter value must between 0 and " + (filterLimit - 1) + " (inclusive)",
                    "MappingTable12.2", Integer.valueOf(filterLimit - 1)
                );
            }
            partIndex = dotIndex + 1;
        }
        // The encoder runs on the whole tag URI before any result is built, and its return value
        // is not kept.
        new EpcEncoder().encode(tagUri);
        String tagColonPart = tagUri.substring(12, colonIndex);
        // For the example, the result is "urn:epc:id:sgtin:0614141.812345.6789" with tag scheme
        // "sgtin-96" and filter 3. Schemes without a filter keep the filter at -1.
        String identityUri = "urn:epc:id:" + schemeName + ":" + tagUri.substring(partIndex);
        return new DecodedTagUri(identityUri, tagColonPart, filterValue, false);
    }

    public String toTagUri(DecodedTagUri identityInfo) throws EpcException {
        String identityUri = identityInfo.getPureIdentityUri();
        String tagColonPart = identityInfo.getTagScheme();
        int filterValue = identityInfo.getFilterValue();
        // Index 11 is just past "urn:epc:id:", so this drops the scheme name.
        // "urn:epc:id:sgtin:0614141.812345.6789" leaves "0614141.812345.6789".
        String remainder = identityUri.substring(identityUri.indexOf(':', 11) + 1);
        String tagUri;
        if (filterEnabled) {
            if (filterValue < 0 || filterValue >= filterLimit) {
                throw new EpcException("Invalid filter value", "MappingTable12.3");
            }
            // Filter 3 with tag scheme sgtin-96 gives
            // "urn:epc:tag:sgtin-96:3.0614141.812345.6789".
            tagUri = "urn:epc:tag:" + tagColonPart + ":" + filterValue + "." + remainder;
        } else {
            tagUri = "urn:epc:tag:" + tagColonPart + ":" + remainder;
        }
        new EpcEncoder().encode(tagUri);
        return tagUri;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String[] getUriSchemes() {
        return uriSchemes;
    }

    public void validateUri(String uri) throws EpcException {
        // Uses the last listed tag scheme and filter 0. Filter 0 passes the range check for any
        // filterLimit of at least 1, so the identity part decides the outcome.
        String lastUriScheme = uriSchemes[uriSchemes.length - 1];
        DecodedTagUri identityInfo = new DecodedTagUri(uri, lastUriScheme, 0, false);
        String tagUri = toTagUri(identityInfo);
        new EpcEncoder().encode(tagUri);
    }
}
