/*
 * Turns scanner text into a Barcode2. parse splits the text at the first ";sym:" marker, rejects
 * an empty barcode part or a symbology that isn't an integer, and passes both parts to create.
 * create maps the symbology number to a Barcode2.BarcodeType through a switch and pairs that type
 * with the barcode text.
 */
package app.barcode4;

import kotlin.text.StringsKt;

import scanner.barcode.Barcode2;

/**
 * Holds only static methods, and since the class is abstract it can't be instantiated directly.
 */
public abstract class BarcodeParser {
    /**
     * Every branch builds a new Barcode2 with barcodeText unchanged, so this method never returns
     * null. Numbers with no case, such as 0, 7, 15 or any negative, fall to the default and get
     * TYPE_UNKNOWN.
     */
    public static final Barcode2 create(String barcodeText, int symbology) {
        return switch (symbology) {
            case 1 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UPC_A);
            case 2 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UPC_E);
            case 3 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UPC_E1);
            case 4 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_EAN_8);
            case 5 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_EAN_13);
            case 6 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_BOOKLAND);
            case 8 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_39);
            case 9 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_93);
            case 10 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_128);
            case 11 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_INTERLEAVED_2OF5);
            case 12 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODABAR);
            case 13 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_11);
            case 14 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_MSI);
            case 16 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_PDF_417);
            // 17 and 76 both produce TYPE_ISBT128_CON, so the resulting type alone can't tell them
            // apart.
            case 17 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_ISBT128_CON);
            case 19 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_MATRIX_2_OF_5);
            case 20 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_DATAMATRIX);
            case 21 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_MAXICODE);
            case 22 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_AZTEC);
            case 23 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_MICRO_PDF);
            case 24 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_QR_CODE);
            case 25 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_TRIOPTIC);
            case 26 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_DISCRETE_2OF5);
            // 27, 104 and 179 map explicitly to TYPE_UNKNOWN, which is the same result the default
            // branch gives.
            case 27 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UNKNOWN);
            case 28 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_AUS_POSTAL);
            case 29 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UK_POSTAL);
            case 30 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CHINESE_POSTAL);
            case 31 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_JAPAN_POSTAL);
            case 32 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_DUTCH_POSTAL);
            case 33 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_KOREAN_POSTAL);
            case 34 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_POSTNET_US);
            case 35 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_PLANET_CODE);
            // Above 35 the numbering is sparse, and only the listed numbers get a specific type.
            case 43 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_ISSN);
            case 51 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_39_FULL);
            case 74 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_GS1_DATABAR_LIMITED);
            case 76 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_ISBT128_CON);
            case 85 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_TLC_39);
            case 95 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_COUPON);
            case 101 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_GS1_DATABAR_EXPANDED);
            case 104 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UNKNOWN);
            case 113 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_MICRO_QR_CODE);
            case 114 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_49);
            case 115 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_OCRB);
            case 116 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CANADIAN_POSTAL);
            case 119 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_32);
            case 123 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CODE_16K);
            case 134 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_HAN_XIN);
            case 136 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_IATA_2OF5);
            case 137 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_EAN_128);
            case 138 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UPC_D);
            case 139 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_GS1_DATABAR);
            case 140 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_SCANLET);
            case 141 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_CUE_CAT_CODE);
            case 142 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_SIGNATURE_CAPTURE);
            case 149 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_FRENCH_LOTTERY);
            case 151 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_PARAMETER_FNC3);
            case 179 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UNKNOWN);
            case 182 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_GS1_DATAMATRIX);
            case 183 ->
                    new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_GS1_QR_CODE);
            case 184 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_RFID_RAW);
            case 185 -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_RFID_URI);
            // Every number with no case above reaches this branch, and a barcode is still built
            // rather than rejected.
            default -> new Barcode2(barcodeText, Barcode2.BarcodeType.TYPE_UNKNOWN);
        };
    }

    // Parses text of the form "<barcode>;sym:<symbology number>".
    public static final Barcode2 parse(String text) {
        // The match is case-sensitive and finds the first occurrence. So "A;SYM:5" has no match
        // and returns null, and in "A;sym:1;sym:2" everything after the first marker becomes the
        // symbology text.
        int index = StringsKt.indexOf(text, ";sym:", 0, false);
        if (index == -1) return null;
        String barcodeText = text.substring(0, index);
        // Adding 5 skips the five characters of ";sym:". For "12345;sym:5", index is 5,
        // barcodeText is "12345" and symbologyText is "5".
        String symbologyText = text.substring(index + 5);
        // toIntOrNull gives null for an empty string, for text with spaces such as " 5", for text
        // like "1;sym:2" and for a value outside the int range. "5" gives 5, which create maps to
        // TYPE_EAN_13.
        Integer symbology = StringsKt.toIntOrNull(symbologyText);
        // Both substrings and toIntOrNull are computed before these checks. An empty barcode part or a null
        // from toIntOrNull yields null. Any non-null number yields a barcode, even one with no case in
        // create.
        if (barcodeText.length() <= 0) return null;
        if (symbology == null) return null;
        // The Integer is unboxed here, and this line is reached only after the check above has
        // ruled out null.
        return create(barcodeText, symbology);
    }
}
