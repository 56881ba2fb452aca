/*
 * Converts EPC identifiers between hex, EPC URI and GS1 element string forms, in both directions.
 */
package app.tdt;

public interface AidcCodec {

    String hexToEpcUri(String hexEpc);
    String epcUriToHex(String epcUri, String tagEncoding, int filterValue);

    String epcUriToGs1ElementString(String epcUri);
    String gs1ElementStringToEpcUri(String gs1ElementString, int companyPrefixPartitionValue);
}
