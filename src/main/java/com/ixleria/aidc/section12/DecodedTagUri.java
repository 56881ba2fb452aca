package com.ixleria.aidc.section12;

/**
 * A tag URI taken apart (TDS section 12): the pure identity URI, the tag scheme that encodes it
 * (e.g. "sgtin-96") and the filter value (-1 for schemes without one).
 */
public class DecodedTagUri {

    private final String pureIdentityUri;
    private final String tagScheme;
    private final int filterValue;
    private final boolean flag;

    public DecodedTagUri(String pureIdentityUri, String tagScheme, int filterValue, boolean flag) {
        this.pureIdentityUri = pureIdentityUri;
        this.tagScheme = tagScheme;
        this.filterValue = filterValue;
        this.flag = flag;
    }

    public String getPureIdentityUri() {
        return pureIdentityUri;
    }

    public String getTagScheme() {
        return tagScheme;
    }

    public int getFilterValue() {
        return filterValue;
    }
}
