/*
 * Declares GTIN and EPC operations: validating GTINs and GS1 element strings, creating serials,
 * and converting among GTINs, EPC URIs, EPC hex and bytes, with a codec and a company-prefix
 * lookup that can be swapped.
 */
package app.tdt;

import com.galneto.retail.dravavex.domain.epc.model.GtinSerial;

public interface TdtModule {

    /**
     * In TdtModuleImpl the conversions go through these two objects, and setting either to null
     * makes those conversions throw IllegalStateException.
     */
    void setAidc(AidcCodec aidc);
    void setCplp(CplpProvider cplp);

    String generateEpcUri(String gtin, int partition);
    String buildEpcUri(String gtin, int partition, long serial);
    String hexToEpcUri(String hex);

    long generateSerial();
    int getPartition(String companyPrefix);
    String getCompanyPrefix(String gtin);

    GtinSerial parseGs1ElementString(String data);
    boolean isValidGtin(String gtin);
    boolean isValidGs1ElementString(String data);

    String gtinToHex(String gtin);
    byte[] gtinToBytes(String gtin);
    String bytesToHex(byte[] bytes);
    String hexToGtin(String hex);

    /**
     * Same as hexToGtin: the GTIN an EPC hex encodes, or null.
     */
    default String toGtin(String hex) {
        return hexToGtin(hex);
    }

    String epcUriToGtin(String epcUri);
    String epcUriToSerial(String epcUri);
    String epcUriToHexString(String epcUri);
    String epcUriToGs1Element(String epcUri);

    String encodeGtinWithSerial(String gtin, long serial);
    String toEpcUri(String gs1Code);

    GtinSerial parseSgtinUri(String epcUri);
}
