/*
 * Implements TdtModule with regex parsing, GS1 check-digit validation, and conversions handed to
 * an AidcCodec and a CplpProvider. These default to EpcUriConverter and DefaultEpcConfig, and the
 * setters can replace them. Encoding takes a GTIN to a partition, looked up with the GTIN itself,
 * then builds the element string 01<gtin>21<serial>. The codec turns that into an EPC URI and then
 * into SGTIN-96 hex with filter value 1. Decoding runs the other way, from hex to URI to element
 * string, and then cuts the GTIN and serial out at fixed positions.
 */
package app.tdt;

import okio.ByteString;

import com.galneto.retail.dravavex.domain.epc.model.BarcodeType;
import com.galneto.retail.dravavex.domain.epc.model.GtinSerial;

import aidc.DefaultEpcConfig;
import aidc.EpcUriConverter;

import com.ixleria.aidc.api.EpcTagScheme;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TdtModuleImpl implements TdtModule {

    /**
     * Matches a GTIN of 13, 12 or 8 digits with no leading 01, then AI 21 and a serial of 1 to 12
     * digits. For example, 123456702142 gives GTIN 12345670 and serial 42, because the 13 and 12
     * digit options cannot be followed by 21.
     */
    private static final Pattern gtinSerialPattern =
            Pattern.compile("^(\\d{13}|\\d{12}|\\d{8})21(\\d{1,12})$");

    /**
     * Matches an http or https URL. Group 1 is an 8 or 12 to 14 digit GTIN right after a gtin, 01,
     * itip or 8006 segment, and group 2 is the digits after a later ser/ or 21/.
     */
    private static final Pattern sgtinUriPattern =
            Pattern.compile("^https{0,1}://.+/(?:gtin|01|itip|8006)/(\\d{12,14}|\\d{8})?\\d{0,4}/.*(?:ser|21)/(\\d+)", Pattern.CASE_INSENSITIVE);

    private static final Pattern digitsPattern = Pattern.compile("^[0-9]+$");

    private AidcCodec aidc = new EpcUriConverter();
    private CplpProvider cplp = new DefaultEpcConfig();

    /**
     * Pads with leading zeros to 14 digits, so 12345670 becomes 00000012345670, and then requires
     * a valid check digit. A value longer than 14 is not trimmed, so it fails the length check and
     * throws.
     */
    private String padGtin14(String gtin) {
        while (gtin.length() < 14) {
            gtin = String.format(Locale.US, "0%s", gtin);
        }
        if (!isValidGtin(gtin)) {
            throw new IllegalStateException("GTIN has invalid checksum");
        }
        return gtin;
    }
    private CplpProvider getCplp() {
        CplpProvider provider = cplp;
        if (provider == null) {
            throw new IllegalStateException("No CPLP implementation set");
        }
        return provider;
    }
    /**
     * Needs AI 01 at the start and returns the 14 digits after it: 0100000012345670 followed by 21
     * and a serial gives 00000012345670. Anything shorter than 16 characters, or not starting with
     * 01, gives null.
     */
    String extractGtin(String gs1Code) {
        if (gs1Code != null && gs1Code.length() >= 16 && gs1Code.startsWith("01")) {
            return gs1Code.substring(2, 16);
        }
        return null;
    }
    boolean isValidGtinLength(String gtin) {
        int length = gtin.length();
        if (length != 8) {
            switch (length) {
                case 12:
                case 13:
                case 14:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
    public boolean isValidBarcode(String gtin, BarcodeType barcode) {
        BarcodeType barcodeType = BarcodeType.EAN13;
        // Only these four types pass, and none of them limits the length, so the digits and the
        // check digit alone decide the result.
        if (barcode != barcodeType && barcode != BarcodeType.EAN8 && barcode != BarcodeType.UPCA && barcode != BarcodeType.UNKNOWN) {
            return false;
        }
        if (!digitsPattern.matcher(gtin).find()) return false;
        if (!isValidGtinLength(gtin)) return false;

        String gtinNoCheckDigit  = gtin.substring(0, gtin.length() - 1);
        String checkDigit = gtin.substring(gtin.length() - 1);
        String computedCheckDigit = computeCheckDigit(gtinNoCheckDigit);
        if (computedCheckDigit != null) {
           return computedCheckDigit.equals(checkDigit);
        }
        return false;
    }

    String extractSerial(String gs1Code) {
        if (gs1Code == null || gs1Code.length() < 18) {
            return null;
        }
        // Positions 16 to 18 assume the 16-character prefix of 01 plus a GTIN-14 that extractGtin
        // reads. If AI 21 is followed by nothing, the result is null rather than an empty serial.
        String applicationIdentifier = gs1Code.substring(16, 18);
        String serial = null;
        if ("21".equalsIgnoreCase(applicationIdentifier)) {
            serial = gs1Code.substring(18);
        }
        if (serial != null && serial.isEmpty()) {
            return null;
        }
        return serial;
    }

    @Override public void setAidc(AidcCodec aidc) {
        this.aidc = aidc;
    }
    @Override public String toEpcUri(String gs1Code) {
        if (gs1Code == null) {
            return null;
        }
        String gtin = extractGtin(gs1Code);
        if (gtin == null) {
            throw new IllegalArgumentException("Cannot convert GS1 element string; must contain a GTIN");
        }
        // A null input returns null, while a missing GTIN or serial throws
        // IllegalArgumentException.
        int partition = getPartition(gtin);
        String serial = extractSerial(gs1Code);
        if (serial == null) {
            throw new IllegalArgumentException("Cannot convert GS1 element string; must contain a serial value");
        }
        String gs1Element = "01" + gtin + "21" + serial;
        return getAidc().gs1ElementStringToEpcUri(gs1Element, partition);
    }
    @Override public void setCplp(CplpProvider cplp) {
        this.cplp = cplp;
    }
    @Override public String getCompanyPrefix(String gtin) {
        return getCplp().lookupCompanyPrefix(gtin);
    }
    /**
     * gtinToHex draws a new random serial, so two calls with the same GTIN give different bytes.
     */
    @Override public byte[] gtinToBytes(String gtin) {
        String hex = gtinToHex(gtin);
        return hexToBytes(hex);
    }
    @Override public String hexToEpcUri(String hex) {
        if (hex == null) {
            return null;
        }
        return getAidc().hexToEpcUri(hex);
    }
    @Override public String bytesToHex(byte[] bytes) {
        String hex = ByteString.of(bytes).hex();
        return hex.toUpperCase(Locale.getDefault());
    }
    @Override public boolean isValidGtin(String gtin) {
        // Only 14-digit GTINs pass here, although isValidBarcode also allows 8, 12 and 13 digits;
        // shorter codes pass only after padding, as in padGtin14.
        return gtin != null && gtin.length() == 14 && isValidBarcode(gtin, BarcodeType.UNKNOWN);
    }
    @Override public String hexToGtin(String hex) {
        // The chain runs hex to URI, URI to element string, then element string to GTIN, and a
        // null at any step returns null.
        String epcUri = hexToEpcUri(hex);
        if (epcUri == null) {
            return null;
        }
        return epcUriToGtin(epcUri);
    }
    @Override public String epcUriToGs1Element(String epcUri) {
        if (epcUri == null) {
            return null;
        }
        return getAidc().epcUriToGs1ElementString(epcUri);
    }
    @Override public long generateSerial() {
        // 37 random low bits with bit 37 set
        return (new Random(System.nanoTime()).nextLong() >>> 27) | 0x2000000000L;
    }
    /**
     * Returns the SGTIN-96 hex of the built URI rather than the URI itself, or null when the codec
     * gives no URI; Locale.US keeps the serial in ASCII digits.
     */
    @Override public String buildEpcUri(String gtin, int partition, long serial) {
        String gs1Element = String.format(Locale.US, "01%s21%d", gtin, serial);
        String epcUri = getAidc().gs1ElementStringToEpcUri(gs1Element, partition);
        if (epcUri == null) {
            return null;
        }
        return epcUriToHexString(epcUri);
    }
    @Override public int getPartition(String companyPrefix) {
        return getCplp().lookupPartition(companyPrefix);
    }
    @Override public String gtinToHex(String gtin) {
        // The GTIN is used as the partition key, and generateEpcUri adds a random serial, so the
        // hex differs on each call.
        int partition = getPartition(gtin);
        return generateEpcUri(gtin, partition);
    }
    @Override public String epcUriToSerial(String epcUri) {
        String gs1Element = epcUriToGs1Element(epcUri);
        return gs1Element != null ? extractSerial(gs1Element) : null;
    }
    @Override public GtinSerial parseSgtinUri(String epcUri) {
        Matcher matcher = sgtinUriPattern.matcher(epcUri);
        if (matcher.find()) {
            // Group 1 may have fewer than 14 digits, so it is padded and its check digit tested;
            // an invalid GTIN throws IllegalStateException, and a serial beyond the long range
            // throws NumberFormatException.
            String epcGtin = padGtin14(matcher.group(1));
            long serial = Long.valueOf(matcher.group(2));
            return new GtinSerial(epcGtin, serial);
        }
        return null;
    }
    @Override public String encodeGtinWithSerial(String gtin, long serial) {
        // Follows the same path as gtinToHex but with a serial the caller chooses, so the same
        // GTIN and serial always give the same hex.
        int partition = getPartition(gtin);
        return buildEpcUri(gtin, partition, serial);
    }
    @Override public String generateEpcUri(String gtin, int partition) {
        long serial = generateSerial();
        return buildEpcUri(gtin, partition, serial);
    }
    @Override public boolean isValidGs1ElementString(String data) {
        // Passing here means only that the regex matches; the GTIN's check digit is not tested.
        return parseGs1ElementString(data) != null;
    }
    @Override public String epcUriToGtin(String epcUri) {
        String gs1Element = epcUriToGs1Element(epcUri);
        return gs1Element != null ? extractGtin(gs1Element) : null;
    }
    @Override public GtinSerial parseGs1ElementString(String gs1ElementString) {
        Matcher gtinSerialMatcher = gtinSerialPattern.matcher(gs1ElementString);
        if (gtinSerialMatcher.find()) {
            String gtin = gtinSerialMatcher.group(1);
            // The serial has at most 12 digits, so Long.valueOf cannot overflow here.
            long serial = Long.valueOf(gtinSerialMatcher.group(2));
            return new GtinSerial(gtin, serial);
        }
        return null;
    }
    @Override public String epcUriToHexString(String epcUri) {
        return getAidc().epcUriToHex(epcUri, EpcTagScheme.SGTIN_96.getSchemeName(), 1);
    }

    public byte[] hexToBytes(String hex) {
        byte[] bytes;
        // A null input gives an empty array, and okio's decodeHex throws IllegalArgumentException
        // for an odd length or a non-hex character.
        if (hex == null) {
            bytes = new byte[0];
        } else {
            bytes = ByteString.decodeHex(hex).toByteArray();
        }
        return bytes;
    }

    /* shared computation of the check digit */
    public String computeCheckDigit(String upcWithoutCheckDigit) {
        // Weights run from the rightmost digit as -3, -1, -3 and so on. For 1234567 the sum is
        // -60, which gives check digit 0, so 12345670 is valid. Any non-digit returns null, and an
        // empty input gives 0.
        int upcCheckDigit = 0;
        int upcLength = upcWithoutCheckDigit.length();
        for (int digitIndex = 0; digitIndex < upcLength; digitIndex++) {
            int threeTimesCheck = (digitIndex % 2 == 0) ? -3 : -1;
            int fromIndex = upcLength - 1 - digitIndex;
            int toIndex = upcLength - digitIndex;

            try {
                int currentDigit = Integer.valueOf(upcWithoutCheckDigit.substring(fromIndex, toIndex));
                upcCheckDigit += threeTimesCheck * currentDigit;
            } catch(NumberFormatException e) {
                return null;
            }
        }
        // Java's % keeps the sign of the sum, so adding 10 before the second % brings it into 0 to
        // 9; for example -89 becomes 1.
        upcCheckDigit = ((upcCheckDigit % 10) + 10) % 10;
        return Long.valueOf(upcCheckDigit).toString();
    }

    AidcCodec getAidc() {
        AidcCodec aidc = this.aidc;
        if (aidc == null) {
            throw new IllegalStateException("No AIDC implementation set");
        }
        return aidc;
    }
}
