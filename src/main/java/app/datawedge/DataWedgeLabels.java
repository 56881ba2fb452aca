/*
 * Maps DataWedge label-type strings to Barcode2.BarcodeType values. It also holds three
 * DataWedgeVersion constants, 5.0.0, 6.3.0 and 6.9.0, which are built once in the static
 * initializer and exposed through getters. parseLabelType matches exact, case-sensitive strings;
 * null and unlisted labels give TYPE_UNKNOWN.
 */
package app.datawedge;

import scanner.barcode.Barcode2;

public final class DataWedgeLabels {
    public static final DataWedgeLabels INSTANCE;
    private static final DataWedgeVersion version50;
    private static final DataWedgeVersion version63;
    private static final DataWedgeVersion version69;

    static {
        // INSTANCE is assigned before the version fields, but all of them are set before any other
        // code can read them, because class initialization finishes first.
        DataWedgeLabels dataWedgeLabels = new DataWedgeLabels();
        INSTANCE = dataWedgeLabels;
        version69 = new DataWedgeVersion("6.9.0");
        version63 = new DataWedgeVersion("6.3.0");
        version50 = new DataWedgeVersion("5.0.0");
    }

    private DataWedgeLabels() {
    }

    public final DataWedgeVersion getVersion50() {
        return version50;
    }

    public final DataWedgeVersion getVersion63() {
        return version63;
    }

    public final DataWedgeVersion getVersion69() {
        return version69;
    }

    public final Barcode2.BarcodeType parseLabelType(String labelType) {
        // Needed because a switch on a null String throws NullPointerException.
        if (labelType == null) {
            return Barcode2.BarcodeType.TYPE_UNKNOWN;
        }
        switch (labelType) {
            case "LABEL-TYPE-CODE93":
                return Barcode2.BarcodeType.TYPE_CODE_93;
            case "LABEL-TYPE-CODE39":
                return Barcode2.BarcodeType.TYPE_CODE_39;
            case "LABEL-TYPE-EAN13":
                return Barcode2.BarcodeType.TYPE_EAN_13;
            case "LABEL-TYPE-CODE128":
                return Barcode2.BarcodeType.TYPE_CODE_128;
            case "LABEL-TYPE-UPCE0":
                return Barcode2.BarcodeType.TYPE_UPC_E0;
            case "LABEL-TYPE-EAN8":
                return Barcode2.BarcodeType.TYPE_EAN_8;
            case "LABEL-TYPE-EAN128":
                return Barcode2.BarcodeType.TYPE_EAN_128;
            case "LABEL-TYPE-UPCE1":
                return Barcode2.BarcodeType.TYPE_UPC_E1;
            case "LABEL-TYPE-QRCODE":
                return Barcode2.BarcodeType.TYPE_QR_CODE;
            case "LABEL-TYPE-MICROQR":
                return Barcode2.BarcodeType.TYPE_MICRO_QR_CODE;
            case "LABEL-TYPE-I2OF5":
                return Barcode2.BarcodeType.TYPE_INTERLEAVED_2OF5;
            case "LABEL-TYPE-DATAMATRIX":
                return Barcode2.BarcodeType.TYPE_DATAMATRIX;
            case "LABEL-TYPE-COMPOSITE_C":
                return Barcode2.BarcodeType.TYPE_CC_C;
            case "LABEL-TYPE-COMPOSITE_AB":
                return Barcode2.BarcodeType.TYPE_CC_AB;
            case "LABEL-TYPE-UPCA":
                return Barcode2.BarcodeType.TYPE_UPC_A;
            // Any label not listed above, such as a lowercase variant, is reported as unknown.
            default:
                return Barcode2.BarcodeType.TYPE_UNKNOWN;
        }
    }
}
