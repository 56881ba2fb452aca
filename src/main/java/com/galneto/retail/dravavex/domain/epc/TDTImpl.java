package com.galneto.retail.dravavex.domain.epc;

import androidx.annotation.Nullable;

import app.tdt.AidcCodec;

import com.ixleria.aidc.api.EpcTagScheme;
import com.galneto.retail.dravavex.domain.epc.impl.JavaAIDC;
import com.galneto.retail.dravavex.domain.epc.impl.JavaCompanyPrefixLengthLoader;
import com.galneto.retail.dravavex.domain.epc.model.BarcodeSerial;
import com.galneto.retail.dravavex.domain.epc.model.BarcodeType;
import com.galneto.retail.dravavex.domain.epc.model.GtinSerial;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.ByteString;

/**
 * Translations of GS1 identifiers between barcode, EPC URI, hex and binary forms.
 */
public class TDTImpl implements TDT {

    /**
     * Company prefix length provider. The default implementation always provides a length of 7.
     */
    private CompanyPrefixLengthProvider companyPrefixLengthProvider = new JavaCompanyPrefixLengthLoader();

    /**
     * This throws instead of returning null, so a provider cleared with
     * setCompanyPrefixLengthProvider(null) fails on first use with a clear message.
     */
    private CompanyPrefixLengthProvider getCompanyPrefixLengthProvider() {
        if (companyPrefixLengthProvider == null) {
            throw new IllegalStateException("No CPLP implementation set");
        }
        return companyPrefixLengthProvider;
    }

    /**
     * Pads the gtin with leading zeros to 14 digits and validates its check digit
     * @param gtin GTIN
     * @return Normalized GTIN, or <code>null</code> if its check digit is wrong
     */
    private String normalizeGtin(String gtin) {
        // Left-pads with zeros, e.g. the 13-digit "1234567890123" becomes "01234567890123". A
        // string already 14 or more characters long passes unchanged.
        while(gtin.length() < 14) {
            gtin = String.format(Locale.US, "0%s", gtin);
        }

        // Validation must come after padding, because isValidGTIN accepts exactly 14 digits only;
        // an unpadded 8, 12 or 13 digit GTIN would always be rejected.
        if (!isValidGTIN(gtin)) return null;

        return gtin;
    }

    AidcCodec aidc = new JavaAIDC();

    /**
     * Same guard as for the provider: after setAIDC(null), every conversion throws
     * IllegalStateException.
     */
    AidcCodec getAidc() {
        if (aidc == null) {
            throw new IllegalStateException("No AIDC implementation set");
        }
        return aidc;
    }

    /**
     * Captures "gtin (13 or 12 or 8)" + "21" + serial (from 1 to 12 digits) from a string
     */
    private final static Pattern compositeBarcodePattern = Pattern.compile("^(\\d{13}|\\d{12}|\\d{8})21(\\d{1,12})$");

    /**
     * Captures "gtin (12 to 14 digits, or 8 digits)" + "ser" or "21" + serial (digits) from a URL
     * e.g. https://example.com/01/09359812345675/21/123450
     *
     * Group 0: full match
     * Group 1: gtin (digits)
     * Group 2: serial (digits)
     */
    private final static Pattern digitalLinkPattern = Pattern.compile("^https{0,1}://.+/(?:gtin|01|itip|8006)/(\\d{12,14}|\\d{8})?\\d{0,4}/.*(?:ser|21)/(\\d+)", Pattern.CASE_INSENSITIVE);

    /** Regex capturing any string consisting solely of the digits 0-9 (specifically - NO decimal points or letters!) */
    private final static Pattern digitsOnlyPattern = Pattern.compile("^[0-9]+$");

    @Nullable
    @Override
    public BarcodeSerial barcodeSerialFromCompositeBarcode(String stringValue) {
        // The pattern tries 13, then 12, then 8 GTIN digits, so when a string could split several
        // ways, the longest GTIN that still leaves a 1 to 12 digit serial after "21" wins.
        Matcher m = compositeBarcodePattern.matcher(stringValue);

        if (m.find()) {
            String gtin = m.group(1);
            // The serial has at most 12 digits, so Long.valueOf cannot overflow. The GTIN is
            // returned as captured, without padding or check-digit validation.
            return new BarcodeSerial(gtin, Long.valueOf(m.group(2)));
        }
        return null;
    }

    @Override
    public byte[] binaryFromHex(String hexString) {
        // Null gives an empty array instead of throwing. Any other input must be even-length hex,
        // or okio's decodeHex throws IllegalArgumentException.
        if (hexString == null) {
            return new byte[0];
        }
        return ByteString.decodeHex(hexString).toByteArray();
    }

    /**
     * Returns the check digit for a given GTIN (or GTIN-like) pattern, or <code>null</code>
     * if that pattern includes illegal (non-digit) characters.<br>
     * Note that this will be (incorrectly, and without the ability to distinguish) calculated
     * for *any* digit string; if it's a legal substring of the GTIN, you'll still get a
     * result.<br>
     * Call {@link #isValidGtinLength(String)} to test for legal lengths if necessary.
     * @param inputString gtin string
     * @return check digit
     */
    @Override
    public String checksum(String inputString) {
        // An empty input never enters the loop and yields "0".
        int result = 0;
        int length = inputString.length();
        // Weights run -3, -1, -3, ... starting from the rightmost body digit. For "123": 3*-3 +
        // 2*-1 + 1*-3 = -14, and ((-14 % 10) + 10) % 10 = 6.
        for (int i = 0; i < length; i++) {
            //weigth determined by the position, from right to left, the check digit excluded
            int weight = i % 2 == 0 ? -3 : -1;
            try {
                //go from right to left
                int digit = Integer.valueOf(inputString.substring(length - 1 - i, length - i));
                result = result + weight * digit;
            } catch (NumberFormatException ex) {
                // A single non-digit anywhere makes the whole result null.
                return null;
            }
        }
        //Returns positive value after modulo, resolves truncating discrepancy of negative numbers
        return Long.valueOf(((result % 10 + 10) % 10)).toString();
    }

    String gtinFromGs1ElementString(String gs1ElementString) {
        String gtin = gs1ElementString;
        // Only a string that starts with AI 01 and is long enough to hold 14 GTIN digits yields a
        // GTIN; anything else gives null.
        if (gtin != null && gs1ElementString.length() >= 16) {
             gtin =(gtin.startsWith("01")) ? gtin.substring(2, 16) : null;
        } else {
            gtin = null;
        }
        return gtin;
    }

    /**
     * Parses a GS1 Element String for the GTIN and serial, and returns the EPC URI form (urn:...)
     * An IllegalArgumentException is thrown when the gs1ElementString does not include a
     * GTIN and serial.
     * @param gs1ElementString string with gs1 element string
     * @return uri
     */
    @Override
    public String epcUriFromGs1ElementString(String gs1ElementString) {
        // Null input returns null, but a non-null string missing the GTIN or the serial throws
        // IllegalArgumentException.
        if (gs1ElementString == null) {
            return null;
        }
        String gtin = gtinFromGs1ElementString(gs1ElementString);
        if (gtin == null) {
            throw new IllegalArgumentException("Cannot convert GS1 element string; must contain a GTIN");
        }

        //Look up the company prefix length for the GTIN
        int companyPrefixLength = companyPrefixLength(gtin);

        String serial = serialFromGs1ElementString(gs1ElementString);
        if (serial == null) {
            throw new IllegalArgumentException("Cannot convert GS1 element string; must contain a serial value");
        }

        String elementString = "01" + gtin + "21" + serial;

        return this.getAidc().gs1ElementStringToEpcUri(elementString, companyPrefixLength);
    }

    String serialFromGs1ElementString(String gs1ElementString) {
        String serial;
        // This assumes the GTIN fills positions 2 to 16, so AI 21 must start at index 16. The
        // serial is everything after it, and an empty serial becomes null.
        if(gs1ElementString != null && gs1ElementString.length() >= 18) {
            if ("21".equalsIgnoreCase(gs1ElementString.substring(16, 18))) {
                serial = gs1ElementString.substring(18);
            } else {
                serial = null;
            }
            serial = (serial != null && serial.isEmpty()) ? null : serial;
        } else serial = null;
        return serial;
    }

    @Override
    public String gtinFromEpcUri(String uri) {
        String gtin = null;
        String gs1String = gs1ElementStringFromEpcUri(uri);
        if (gs1String != null) {
            gtin = this.gtinFromGs1ElementString(gs1String);
        }
        return gtin;
    }

    @Override
    public String gtinFromHex(String hex) {
        // Null from any step, whether unreadable hex, URI or element string, is passed through as
        // null.
        String epcUri = this.pureEpcUriFromHex(hex);
        if (epcUri == null) return null;

        return this.gtinFromEpcUri(epcUri);
    }

    /**
     * Validates a Digital Link and returns the <code>GtinSerial</code> value
     * encoded within it, or <code>null</code> if it's invalid.
     * @param stringValue digital link
     * @return gtin serial
     */
    @Nullable
    @Override
    public GtinSerial gtinSerialFromDigitalLink(String stringValue) {
        Matcher m = digitalLinkPattern.matcher(stringValue) ;

        if (m.find()) {
            if (m.group(1) == null) return null;
            // Digital-link GTINs of 8, 12 or 13 digits are padded to 14. A bad check digit gives null.
            String gtin = normalizeGtin(m.group(1));
            if (gtin == null) return null;

            try {
                return new GtinSerial(gtin, Long.valueOf(m.group(2)));
            } catch (NumberFormatException ex) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String hexFromGtin(String gtin, int companyPrefixLength, long serial) {
        //Creates the GS1 element string with application identifiers 01 (GTIN) and 21 (serial)
        String elementString = String.format(Locale.US, "01%s21%d", gtin, serial);
        //Uses the CompanyPrefixLength to create a pure identity URI from the ElementString
        String uri = this.getAidc().gs1ElementStringToEpcUri(elementString, companyPrefixLength);
        // The serial is written in decimal after AI 21. If the library cannot build a URI, the
        // result is null hex, not an exception.
        String hex = null;
        if (uri != null){
            //Encode Pure Identity URI to Hex
            hex = hexFromEpcUri(uri);
        }
        return hex;
    }

    @Override
    public boolean isGTINCompatible(String gtinString, BarcodeType type) {
        //Return false for any type other than what's listed here
        if(type != BarcodeType.EAN13 && type != BarcodeType.EAN8 && type != BarcodeType.UPCA && type != BarcodeType.UNKNOWN) return false;

        //Regex for when the gtin has only digits
        Matcher matcher = digitsOnlyPattern.matcher(gtinString);
        // Empty or non-digit strings fail this match, so the substring calls below never run on
        // them.
        if(matcher.find()) {
            //Check whether the length of the gtin is valid
            if(!isValidGtinLength(gtinString)) return false;

            //After a check if gtin has only digits, do checksum calculation on the body without the check digit
            String gtinNoCheckDigit = gtinString.substring(0, gtinString.length() - 1);
            //Retrieve the check digit from GTIN
            String checkDigit = gtinString.substring(gtinString.length() - 1);
            //Resolved check digit from raw GTIN
            String resolvedCheckDigit = checksum(gtinNoCheckDigit);

            if (resolvedCheckDigit == null)
                return false;
            else
                return resolvedCheckDigit.equals(checkDigit);
        }
        return false;
    }

    @Override
    public String serialFromEpcUri(String uri) {
        String serial = null;
        String gs1String = gs1ElementStringFromEpcUri(uri);
        if (gs1String != null) {
            serial = serialFromGs1ElementString(gs1String);
        }
        return serial;
    }

    @Override
    public String serialFromHex(String hex) {
        String epcUri = this.pureEpcUriFromHex(hex);
        if (epcUri == null) {
            return null;
        }

        return serialFromEpcUri(epcUri);
    }

    @Override
    public String hexFromGtin(String gtin, int companyPrefixLength) {
        // A fresh random serial is drawn on every call, so repeated calls for one GTIN give
        // different hex.
        return hexFromGtin(gtin, companyPrefixLength, randomSerial());
    }

    @Override
    public String hexFromGtin(String gtin, long serial) {
        // The prefix length comes from the provider; the default provider answers 7 for every
        // GTIN.
        int cpl = getCompanyPrefixLengthProvider().getCompanyPrefixLength(gtin);

        return hexFromGtin(gtin, cpl, serial);
    }

    @Override
    public String hexFromGtin(String gtin) {
        int cpl = getCompanyPrefixLengthProvider().getCompanyPrefixLength(gtin);

        return hexFromGtin(gtin, cpl);
    }

    @Override
    public byte[] binaryFromGtin(String gtin) {
        // If no hex can be built, binaryFromHex turns the null into an empty array.
        return binaryFromHex(hexFromGtin(gtin));
    }

    @Override
    public String companyPrefixComment(String gtin) {
        return getCompanyPrefixLengthProvider().getCompanyPrefixComment(gtin);
    }

    @Override
    public int companyPrefixLength(String gtin) {
        return getCompanyPrefixLengthProvider().getCompanyPrefixLength(gtin);
    }

    /** Returns whether <code>gtinString</code> is of a valid GTIN/UPC length
     *  (8, 12, 13, or 14).
     * @param gtinString gtin string
     * @return true if valid length
     */
    boolean isValidGtinLength(String gtinString) {
        switch (gtinString.length()) {
            case 8: //fall-through
            case 12: //fall-through
            case 13: //fall-through
            case 14: return true;
            default: return false;
        }
    }

    /**
     * Parses an input EPC URI for the GTIN and serial, and returns the gs1ElementString
     * @param uri an EPC URI
     * @return the GS1 element string
     */
    @Override
    public String gs1ElementStringFromEpcUri(String uri) {
        if (uri == null) {
            return null;
        }

        return this.getAidc().epcUriToGs1ElementString(uri);
    }

    /** Translates the given byte array, assumed to be an EPC tag, to a hex string.
     *  @param identifierBytes byte array
     *  @return the given binary EPC as a nice hex string. */
    @Override
    public String hexFromBinary(byte[] identifierBytes) {
        // Output is always upper case. Hex digits contain no locale-sensitive letters, so the
        // default locale does not change the result.
        return ByteString.of(identifierBytes).hex().toUpperCase(Locale.getDefault());
    }

    /**
     * Translates an input EPC URI to an SGTIN-96 hex string, or null if it cannot be encoded.
     */
    @Override
    public String hexFromEpcUri(String uri) {
        // Always encodes as SGTIN-96 with filter value 1. Anything the library cannot encode gives
        // null.
        return this.getAidc().epcUriToHex(uri, EpcTagScheme.SGTIN_96.getSchemeName(), 1);
    }

    /** Tells you whether you have a valid composite barcode in your hands. */
    @Override
    public boolean isValidCompositeBarcode(String stringValue) {
        return barcodeSerialFromCompositeBarcode(stringValue) != null;
    }

    @Override
    public boolean isValidDigitalLink(String stringValue) {
        return gtinSerialFromDigitalLink(stringValue) != null;
    }

    /** Returns whether <code>gtinString</code> is a valid GTIN (and check digit). */
    @Override
    public boolean isValidGTIN(String gtinString) {
        // Only 14-digit input passes, so shorter GTINs must be padded first, as normalizeGtin
        // does.
        return gtinString != null && gtinString.length() == 14 && this.isGTINCompatible(gtinString, BarcodeType.UNKNOWN);
    }

    /** Translates a hex EPC identifier to a URN identity. */
    @Override
    public String pureEpcUriFromHex(String epcHex) {
        if (epcHex == null) return null;
        return getAidc().hexToEpcUri(epcHex);
    }

    /**
     * Shifting right by 27 leaves 37 random bits, and OR-ing in 0x2000000000 (2^37) sets bit 37.
     * Every serial therefore lies between 137438953472 and 274877906943 (2^38 - 1), which fits the
     * 38-bit SGTIN-96 serial field.
     */
    @Override
    public long randomSerial() {
        //Generates random long value
        long serial = new Random(System.nanoTime()).nextLong();
        //Shifts the serial to the right, fills the most-significant bits with 0
        serial >>>= 27;
        //Sets bit 37
        serial |= 0x2000000000L;
        return serial;
    }

    /**
     * Passing null here makes later conversions throw IllegalStateException from getAidc.
     */
    @Override
    public void setAIDC(AidcCodec aidc) {
        this.aidc = aidc;
    }

    @Override
    public void setCompanyPrefixLengthProvider(CompanyPrefixLengthProvider companyPrefixLengthProvider) {
        this.companyPrefixLengthProvider = companyPrefixLengthProvider;
    }

}
