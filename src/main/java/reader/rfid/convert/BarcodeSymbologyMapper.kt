/*
 * Translates barcode symbology identifiers in both directions between the SDK's BarcodeSymbology
 * enum and the scanner's BarcodeType, as extension functions on a stateless object that callers
 * import. The two directions are separate tables rather than one shared mapping, so a constant
 * added to one table must be added to the other by hand or it falls through to the unknown value
 * on that side.
 */
package reader.rfid.convert;

import com.galneto.retail.idreader.barcode.BarcodeSymbology;

import scanner.barcode.Barcode2.BarcodeType;

/** Barcode symbology conversion between the scanner's barcode types and SDK barcode symbologies. */
public object BarcodeSymbologyMapper {

    /** Maps [BarcodeSymbology] to the scanner's [BarcodeType]. */
    public fun BarcodeSymbology.toBarcodeType(): BarcodeType =
        when (this) {
            // Each SDK symbology listed here gets one scanner type; any SDK value not listed,
            // including UNKNOWN_ENUM_VALUE, reaches the else branch and becomes TYPE_UNKNOWN
            // rather than throwing.
            BarcodeSymbology.EAN8 -> BarcodeType.TYPE_EAN_8
            BarcodeSymbology.EAN13 -> BarcodeType.TYPE_EAN_13
            BarcodeSymbology.UPC_A -> BarcodeType.TYPE_UPC_A
            BarcodeSymbology.UPC_E -> BarcodeType.TYPE_UPC_E
            BarcodeSymbology.EAN128 -> BarcodeType.TYPE_EAN_128
            BarcodeSymbology.CODABAR -> BarcodeType.TYPE_CODABAR
            BarcodeSymbology.CODE11 -> BarcodeType.TYPE_CODE_11
            BarcodeSymbology.CODE39 -> BarcodeType.TYPE_CODE_39
            BarcodeSymbology.CODE93 -> BarcodeType.TYPE_CODE_93
            BarcodeSymbology.INTERLEAVED2OF5 -> BarcodeType.TYPE_INTERLEAVED_2OF5
            BarcodeSymbology.CODE128 -> BarcodeType.TYPE_CODE_128
            BarcodeSymbology.MSI -> BarcodeType.TYPE_MSI
            BarcodeSymbology.QR_CODE -> BarcodeType.TYPE_QR_CODE
            BarcodeSymbology.DATA_MATRIX -> BarcodeType.TYPE_DATAMATRIX
            BarcodeSymbology.PDF417 -> BarcodeType.TYPE_PDF_417
            BarcodeSymbology.GS1_DATABAR -> BarcodeType.TYPE_GS1_DATABAR
            BarcodeSymbology.GS1_DATABAR_LIMITED -> BarcodeType.TYPE_GS1_DATABAR_LIMITED
            BarcodeSymbology.GS1_DATABAR_EXPANDED -> BarcodeType.TYPE_GS1_DATABAR_EXPANDED
            // The names differ across the two enums here: STANDARD2OF5 pairs with TYPE_IATA_2OF5,
            // and the reverse table keeps the same pairing so the value survives a round trip.
            BarcodeSymbology.STANDARD2OF5 -> BarcodeType.TYPE_IATA_2OF5
            BarcodeSymbology.INDUSTRIAL2OF5 -> BarcodeType.TYPE_INDUSTRIAL_2OF5
            BarcodeSymbology.MATRIX2OF5 -> BarcodeType.TYPE_MATRIX_2_OF_5
            else -> BarcodeType.TYPE_UNKNOWN
        }

    /** Maps the scanner's [BarcodeType] to SDK [BarcodeSymbology]. */
    public fun BarcodeType.toBarcodeSymbology(): BarcodeSymbology =
        when (this) {
            // Any scanner type not listed, including TYPE_UNKNOWN, reaches the else branch and
            // becomes UNKNOWN_ENUM_VALUE.
            BarcodeType.TYPE_EAN_8 -> BarcodeSymbology.EAN8
            BarcodeType.TYPE_EAN_13 -> BarcodeSymbology.EAN13
            BarcodeType.TYPE_EAN_128 -> BarcodeSymbology.EAN128
            BarcodeType.TYPE_CODE_11 -> BarcodeSymbology.CODE11
            BarcodeType.TYPE_CODE_39 -> BarcodeSymbology.CODE39
            BarcodeType.TYPE_CODE_93 -> BarcodeSymbology.CODE93
            BarcodeType.TYPE_CODE_128 -> BarcodeSymbology.CODE128
            BarcodeType.TYPE_UPC_A -> BarcodeSymbology.UPC_A
            BarcodeType.TYPE_UPC_E -> BarcodeSymbology.UPC_E
            // Both TYPE_GS1_DATAMATRIX and TYPE_DATAMATRIX map to DATA_MATRIX, and DATA_MATRIX
            // maps back only to TYPE_DATAMATRIX, so a GS1 Data Matrix type comes back as plain
            // TYPE_DATAMATRIX after a round trip.
            BarcodeType.TYPE_GS1_DATAMATRIX -> BarcodeSymbology.DATA_MATRIX
            BarcodeType.TYPE_GS1_DATABAR -> BarcodeSymbology.GS1_DATABAR
            BarcodeType.TYPE_GS1_DATABAR_LIMITED -> BarcodeSymbology.GS1_DATABAR_LIMITED
            BarcodeType.TYPE_GS1_DATABAR_EXPANDED -> BarcodeSymbology.GS1_DATABAR_EXPANDED
            BarcodeType.TYPE_IATA_2OF5 -> BarcodeSymbology.STANDARD2OF5
            BarcodeType.TYPE_INTERLEAVED_2OF5 -> BarcodeSymbology.INTERLEAVED2OF5
            BarcodeType.TYPE_INDUSTRIAL_2OF5 -> BarcodeSymbology.INDUSTRIAL2OF5
            BarcodeType.TYPE_MATRIX_2_OF_5 -> BarcodeSymbology.MATRIX2OF5
            BarcodeType.TYPE_CODABAR -> BarcodeSymbology.CODABAR
            BarcodeType.TYPE_MSI -> BarcodeSymbology.MSI
            BarcodeType.TYPE_PDF_417 -> BarcodeSymbology.PDF417
            BarcodeType.TYPE_DATAMATRIX -> BarcodeSymbology.DATA_MATRIX
            BarcodeType.TYPE_QR_CODE -> BarcodeSymbology.QR_CODE
            else -> BarcodeSymbology.UNKNOWN_ENUM_VALUE
        }
}
