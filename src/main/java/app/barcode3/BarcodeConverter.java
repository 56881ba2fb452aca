/*
 * Translates between ZXing's BarcodeFormat and the app's Barcode2.BarcodeType, and turns a camera
 * scan result into a Barcode2 that holds the decoded text and its mapped type. Scans enter through
 * fromScanResult, which uses the private toBarcodeType, and toZxingFormat runs the other way.
 * Sixteen formats map one-to-one in both directions, so converting any of them and back gives the
 * starting value. Any other format becomes TYPE_UNKNOWN on the way in and null on the way out. The
 * converter keeps no state and is reached through its single INSTANCE.
 */
package app.barcode3;

import kotlin.jvm.internal.Intrinsics;

import com.google.zxing.BarcodeFormat;

import com.journeyapps.barcodescanner.BarcodeResult;

import scanner.barcode.Barcode2;
import scanner.barcode.Barcode2.BarcodeType;

public final class BarcodeConverter {
    public static final BarcodeConverter INSTANCE = new BarcodeConverter();

    private BarcodeConverter() {
    }

    /**
     * Maps by enum constant, not by name, so ITF becomes TYPE_INTERLEAVED_2OF5 and RSS_14 becomes
     * TYPE_GS1_DATABAR. A null format would throw at the switch, which is why fromScanResult
     * rejects null before calling this.
     */
    private final BarcodeType toBarcodeType(BarcodeFormat format) {
        BarcodeType barcodeType;
        switch (format) {
            case AZTEC:
                barcodeType = BarcodeType.TYPE_AZTEC;
                break;
            case CODABAR:
                barcodeType = BarcodeType.TYPE_CODABAR;
                break;
            case CODE_39:
                barcodeType = BarcodeType.TYPE_CODE_39;
                break;
            case CODE_93:
                barcodeType = BarcodeType.TYPE_CODE_93;
                break;
            case CODE_128:
                barcodeType = BarcodeType.TYPE_CODE_128;
                break;
            case DATA_MATRIX:
                barcodeType = BarcodeType.TYPE_DATAMATRIX;
                break;
            case EAN_8:
                barcodeType = BarcodeType.TYPE_EAN_8;
                break;
            case EAN_13:
                barcodeType = BarcodeType.TYPE_EAN_13;
                break;
            case ITF:
                barcodeType = BarcodeType.TYPE_INTERLEAVED_2OF5;
                break;
            case MAXICODE:
                barcodeType = BarcodeType.TYPE_MAXICODE;
                break;
            case PDF_417:
                barcodeType = BarcodeType.TYPE_PDF_417;
                break;
            case QR_CODE:
                barcodeType = BarcodeType.TYPE_QR_CODE;
                break;
            case RSS_14:
                barcodeType = BarcodeType.TYPE_GS1_DATABAR;
                break;
            case RSS_EXPANDED:
                barcodeType = BarcodeType.TYPE_GS1_DATABAR_EXPANDED;
                break;
            case UPC_A:
                barcodeType = BarcodeType.TYPE_UPC_A;
                break;
            case UPC_E:
                barcodeType = BarcodeType.TYPE_UPC_E;
                break;
            // The extension format has no counterpart type, so it ends up at TYPE_UNKNOWN, the
            // same as the default case.
            case UPC_EAN_EXTENSION:
                barcodeType = BarcodeType.TYPE_UNKNOWN;
                break;
            default:
                barcodeType = BarcodeType.TYPE_UNKNOWN;
                break;
        }
        return barcodeType;
    }

    /**
     * The text and the format are both null-checked before use, so a scan result missing either
     * one throws a NullPointerException instead of producing a Barcode2.
     */
    public final Barcode2 fromScanResult(BarcodeResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        String e = result.getText();
        Intrinsics.checkNotNullExpressionValue(e, "getText(...)");
        BarcodeFormat format = result.getBarcodeFormat();
        Intrinsics.checkNotNullExpressionValue(format, "getBarcodeFormat(...)");
        return new Barcode2(e, toBarcodeType(format));
    }

    /**
     * Callers must handle a null return, because TYPE_UNKNOWN and every type not listed here have
     * no ZXing format. For example, a Barcode2 built from a UPC_EAN_EXTENSION scan cannot be
     * mapped back.
     */
    public final BarcodeFormat toZxingFormat(BarcodeType format) {
        Intrinsics.checkNotNullParameter(format, "format");
        switch (format) {
            case TYPE_AZTEC:
                return BarcodeFormat.AZTEC;
            case TYPE_CODABAR:
                return BarcodeFormat.CODABAR;
            case TYPE_CODE_39:
                return BarcodeFormat.CODE_39;
            case TYPE_CODE_93:
                return BarcodeFormat.CODE_93;
            case TYPE_CODE_128:
                return BarcodeFormat.CODE_128;
            case TYPE_DATAMATRIX:
                return BarcodeFormat.DATA_MATRIX;
            case TYPE_EAN_8:
                return BarcodeFormat.EAN_8;
            case TYPE_EAN_13:
                return BarcodeFormat.EAN_13;
            case TYPE_INTERLEAVED_2OF5:
                return BarcodeFormat.ITF;
            case TYPE_MAXICODE:
                return BarcodeFormat.MAXICODE;
            case TYPE_PDF_417:
                return BarcodeFormat.PDF_417;
            case TYPE_QR_CODE:
                return BarcodeFormat.QR_CODE;
            case TYPE_GS1_DATABAR:
                return BarcodeFormat.RSS_14;
            case TYPE_GS1_DATABAR_EXPANDED:
                return BarcodeFormat.RSS_EXPANDED;
            case TYPE_UPC_A:
                return BarcodeFormat.UPC_A;
            case TYPE_UPC_E:
                return BarcodeFormat.UPC_E;
            default:
                return null;
        }
    }
}
