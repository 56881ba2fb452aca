package epc;

import java.math.BigInteger;

/**
 * Decodes the EPC at the start of a reported tag string into its GS1 pure identity URI. Only
 * SGTIN-96 EPCs (header 0x30) are decoded.
 */
public class EpcDatabase {
    private static final EpcDatabase INSTANCE = new EpcDatabase();

    /**
     * Bits of the company prefix for each partition value; the item reference takes the rest of
     * the 44 bits. The digit counts follow from the bit counts.
     */
    private static final int[] COMPANY_BITS = {40, 37, 34, 30, 27, 24, 20};
    private static final int[] COMPANY_DIGITS = {12, 11, 10, 9, 8, 7, 6};

    public static EpcDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The tag string starts with the EPC in hex, optionally after the 4 hex digits of the PC word,
     * e.g. "3000303425...;rssi:-45.0". Null when it does not start with an SGTIN-96 EPC.
     */
    public EpcRecord find(String tag) {
        int end = 0;
        while (end < tag.length() && Character.digit(tag.charAt(end), 16) >= 0) {
            end++;
        }
        String hex = tag.substring(0, end);
        if (hex.length() == 28) {
            hex = hex.substring(4);
        }
        if (hex.length() != 24 || !hex.startsWith("30")) {
            return null;
        }
        BigInteger epc = new BigInteger(hex, 16);
        int partition = epc.shiftRight(82).intValue() & 7;
        if (partition >= COMPANY_BITS.length) {
            return null;
        }
        int itemBits = 44 - COMPANY_BITS[partition];
        long serial = epc.longValue() & ((1L << 38) - 1);
        long item = epc.shiftRight(38).longValue() & ((1L << itemBits) - 1);
        long company = epc.shiftRight(38 + itemBits).longValue() & ((1L << COMPANY_BITS[partition]) - 1);
        int itemDigits = 13 - COMPANY_DIGITS[partition];
        return new EpcRecord(String.format("urn:epc:id:sgtin:%0" + COMPANY_DIGITS[partition] + "d.%0" + itemDigits + "d.%d",
                company, item, serial));
    }
}
