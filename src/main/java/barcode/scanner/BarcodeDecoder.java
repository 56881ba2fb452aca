/*
 * Turns raw scan bytes and a numeric symbology code into a Barcode2 value. The bytes are read as
 * UTF-8 text, and the code is looked up in a fixed table. The two steps are independent, so an
 * unknown code never changes the decoded text. The class holds no state and is used through its
 * single shared instance.
 */
package barcode.scanner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import scanner.barcode.Barcode2;
import scanner.barcode.Barcode2.BarcodeType;

public final class BarcodeDecoder {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final BarcodeDecoder instance = new BarcodeDecoder();

    private BarcodeDecoder() {}

    /**
     * Throws when data is null, and an empty array gives an empty string. Invalid UTF-8 byte
     * sequences are replaced with the Unicode replacement character instead of causing an error.
     */
    public final Barcode2 decode(byte[] data, int barcodeType) {
        Intrinsics.checkNotNullParameter(data, "data");
        String value = new String(data, Charsets.UTF_8);
        return new Barcode2(value, toBarcodeType(barcodeType));
    }

    // Maps the scanner's symbology code to a barcode type.
    private final BarcodeType toBarcodeType(int code) {
        // Several codes map to one type. For example, 24 and 92 both give TYPE_QR_CODE, and 20, 87
        // and 167 give TYPE_DATAMATRIX. Any code not listed, such as 7 or a negative value, falls
        // to the default and yields TYPE_UNKNOWN.
        return switch (code) {
            case 1 -> BarcodeType.TYPE_UPC_A;
            case 2 -> BarcodeType.TYPE_UPC_E;
            case 3 -> BarcodeType.TYPE_UPC_E1;
            case 4 -> BarcodeType.TYPE_EAN_8;
            case 5 -> BarcodeType.TYPE_EAN_13;
            case 6 -> BarcodeType.TYPE_BOOKLAND;
            case 8 -> BarcodeType.TYPE_CODE_39;
            case 9 -> BarcodeType.TYPE_CODE_93;
            case 10 -> BarcodeType.TYPE_CODE_128;
            case 11 -> BarcodeType.TYPE_INTERLEAVED_2OF5;
            case 12 -> BarcodeType.TYPE_CODABAR;
            case 13 -> BarcodeType.TYPE_CODE_11;
            case 14 -> BarcodeType.TYPE_MSI;
            case 16 -> BarcodeType.TYPE_PDF_417;
            case 17 -> BarcodeType.TYPE_ISBT_128;
            case 18 -> BarcodeType.TYPE_CC_C;
            case 19 -> BarcodeType.TYPE_MATRIX_2_OF_5;
            case 20, 87, 167 -> BarcodeType.TYPE_DATAMATRIX;
            case 21 -> BarcodeType.TYPE_MAXICODE;
            case 23 -> BarcodeType.TYPE_MICRO_PDF;
            case 24 -> BarcodeType.TYPE_QR_CODE;
            case 25 -> BarcodeType.TYPE_TRIOPTIC;
            case 26 -> BarcodeType.TYPE_DISCRETE_2OF5;
            case 28 -> BarcodeType.TYPE_AUS_POSTAL;
            case 29 -> BarcodeType.TYPE_UK_POSTAL;
            case 31 -> BarcodeType.TYPE_JAPAN_POSTAL;
            case 32 -> BarcodeType.TYPE_DUTCH_POSTAL;
            case 34 -> BarcodeType.TYPE_POSTNET_US;
            case 35 -> BarcodeType.TYPE_PLANET_CODE;
            case 74 -> BarcodeType.TYPE_GS1_DATABAR_LIMITED;
            case 84 -> BarcodeType.TYPE_CC_AB;
            case 85, 118 -> BarcodeType.TYPE_TLC_39;
            case 86 -> BarcodeType.TYPE_CCA_UPC_A;
            case 92 -> BarcodeType.TYPE_QR_CODE;
            case 101 -> BarcodeType.TYPE_GS1_DATABAR_EXPANDED;
            // These codes return the same value as the default branch, so adding or removing codes
            // on this line changes no result.
            case 103, 122, 124, 125, 126, 127, 129, 140, 142, 158 -> BarcodeType.TYPE_UNKNOWN;
            case 113 -> BarcodeType.TYPE_MICRO_QR_CODE;
            case 114 -> BarcodeType.TYPE_CODE_49;
            case 116 -> BarcodeType.TYPE_CANADIAN_POSTAL;
            case 117, 120, 136, 154 -> BarcodeType.TYPE_IATA_2OF5;
            case 119 -> BarcodeType.TYPE_CODE_32;
            case 123 -> BarcodeType.TYPE_CODE_16K;
            case 128, 137 -> BarcodeType.TYPE_EAN_128;
            case 132, 139, 149 -> BarcodeType.TYPE_GS1_DATABAR;
            case 133 -> BarcodeType.TYPE_CHINESE2OF5;
            case 134 -> BarcodeType.TYPE_HAN_XIN;
            case 135 -> BarcodeType.TYPE_HAN_XIN;
            case 138 -> BarcodeType.TYPE_UPC_D;
            case 150 -> BarcodeType.TYPE_INDUSTRIAL_2OF5;
            default -> BarcodeType.TYPE_UNKNOWN;
        };
    }
}
