package epc;

/**
 * What EpcDatabase found for a tag.
 */
public class EpcRecord {
    private final String decoded;

    EpcRecord(String decoded) {
        this.decoded = decoded;
    }

    /**
     * The tag's pure identity URI, e.g. "urn:epc:id:sgtin:0614141.812345.6789".
     */
    public String getDecoded() {
        return decoded;
    }
}
