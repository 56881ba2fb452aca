/*
 * Turns a print job's barcode into the ZPL template's ContextBarcode. toBarcodeJob returns null
 * when the job has no barcode. Otherwise it pairs the barcode value with a type from
 * toBarcodeType. That mapping copies most scanner types across by the same name, folds plain QR
 * and Data Matrix into their GS1 counterparts, and sends anything else to TYPE_UNKNOWN.
 */
package app.print3;

import com.galneto.retail.domain.print.model.PrintJobModel;

import scanner.barcode.Barcode2;
import zpl.template.ContextBarcode;

public abstract class PrintJobMapper {

    public static final ContextBarcode toBarcodeJob(PrintJobModel model) {
        Barcode2 barcode = model.getBarcode();

        // A job without a barcode yields null rather than an empty ContextBarcode.
        return barcode != null
            ? new ContextBarcode(barcode.getValue(), toBarcodeType(barcode.getType()))
            : null;
    }

    public static final ContextBarcode.ContextBarcodeType toBarcodeType(Barcode2.BarcodeType type) {
        // type must be non-null: a Java switch on a null enum throws NullPointerException before
        // any case is checked.
        switch (type) {
            case TYPE_EAN_8:
                return ContextBarcode.ContextBarcodeType.TYPE_EAN_8;

            case TYPE_EAN_13:
                return ContextBarcode.ContextBarcodeType.TYPE_EAN_13;

            case TYPE_EAN_128:
                return ContextBarcode.ContextBarcodeType.TYPE_EAN_128;

            case TYPE_CODE_11:
                return ContextBarcode.ContextBarcodeType.TYPE_CODE_11;

            case TYPE_CODE_32:
                return ContextBarcode.ContextBarcodeType.TYPE_CODE_32;

            case TYPE_CODE_39:
                return ContextBarcode.ContextBarcodeType.TYPE_CODE_39;

            case TYPE_CODE_49:
                return ContextBarcode.ContextBarcodeType.TYPE_CODE_49;

            case TYPE_CODE_93:
                return ContextBarcode.ContextBarcodeType.TYPE_CODE_93;

            case TYPE_CODE_128:
                return ContextBarcode.ContextBarcodeType.TYPE_CODE_128;

            case TYPE_UPC_A:
                return ContextBarcode.ContextBarcodeType.TYPE_UPC_A;

            case TYPE_UPC_E:
                return ContextBarcode.ContextBarcodeType.TYPE_UPC_E;

            case TYPE_UPC_E0:
                return ContextBarcode.ContextBarcodeType.TYPE_UPC_E0;

            case TYPE_UPC_E1:
                return ContextBarcode.ContextBarcodeType.TYPE_UPC_E1;

            case TYPE_UPC_D:
                return ContextBarcode.ContextBarcodeType.TYPE_UPC_D;

            // Both QR variants map to the GS1 QR type; for example, TYPE_QR_CODE becomes
            // TYPE_GS1_QR_CODE.
            case TYPE_GS1_QR_CODE:
            case TYPE_QR_CODE:
                return ContextBarcode.ContextBarcodeType.TYPE_GS1_QR_CODE;

            case TYPE_GS1_DATAMATRIX:
            // Plain Data Matrix is likewise printed as the GS1 Data Matrix type.
            case TYPE_DATAMATRIX:
                return ContextBarcode.ContextBarcodeType.TYPE_GS1_DATAMATRIX;

            // Any scanner type not listed above, including ones added to the enum later, maps to
            // TYPE_UNKNOWN.
            default:
                return ContextBarcode.ContextBarcodeType.TYPE_UNKNOWN;
        }
    }
}
