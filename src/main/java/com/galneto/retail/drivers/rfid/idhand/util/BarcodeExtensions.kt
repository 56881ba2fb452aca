/*
 * Translates barcode symbologies in both directions between the reader SDK enum and the HAL
 * Barcode.Type enum. Each direction is a single when expression. A value with no counterpart falls
 * back to an unknown constant on the other side instead of throwing. The two maps are not exact
 * inverses, so a value converted out and back can land on a different constant.
 */
package com.galneto.retail.drivers.rfid.idhand.util

import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.idreader.barcode.BarcodeSymbology

internal object BarcodeExtensions {
    /**
     * Twenty-one SDK symbologies have a HAL counterpart. Any other SDK value yields TYPE_UNKNOWN,
     * so a symbology missing here is reported as unknown.
     */
    fun BarcodeSymbology.toHalValue(): Barcode.Type =
        when (this) {
            BarcodeSymbology.EAN8 -> Barcode.Type.TYPE_EAN_8
            BarcodeSymbology.EAN13 -> Barcode.Type.TYPE_EAN_13
            BarcodeSymbology.UPC_A -> Barcode.Type.TYPE_UPC_A
            BarcodeSymbology.UPC_E -> Barcode.Type.TYPE_UPC_E
            BarcodeSymbology.EAN128 -> Barcode.Type.TYPE_EAN_128
            BarcodeSymbology.CODABAR -> Barcode.Type.TYPE_CODABAR
            BarcodeSymbology.CODE11 -> Barcode.Type.TYPE_CODE_11
            BarcodeSymbology.CODE39 -> Barcode.Type.TYPE_CODE_39
            BarcodeSymbology.CODE93 -> Barcode.Type.TYPE_CODE_93
            BarcodeSymbology.INTERLEAVED2OF5 -> Barcode.Type.TYPE_INTERLEAVED_2OF5
            BarcodeSymbology.CODE128 -> Barcode.Type.TYPE_CODE_128
            BarcodeSymbology.MSI -> Barcode.Type.TYPE_MSI
            BarcodeSymbology.QR_CODE -> Barcode.Type.TYPE_QR_CODE
            BarcodeSymbology.DATA_MATRIX -> Barcode.Type.TYPE_DATAMATRIX
            BarcodeSymbology.PDF417 -> Barcode.Type.TYPE_PDF_417
            BarcodeSymbology.GS1_DATABAR -> Barcode.Type.TYPE_GS1_DATABAR
            BarcodeSymbology.GS1_DATABAR_LIMITED -> Barcode.Type.TYPE_GS1_DATABAR_LIMITED
            BarcodeSymbology.GS1_DATABAR_EXPANDED -> Barcode.Type.TYPE_GS1_DATABAR_EXPANDED
            // STANDARD2OF5 is paired with the HAL IATA type, and the reverse branch maps that type
            // back to STANDARD2OF5.
            BarcodeSymbology.STANDARD2OF5 -> Barcode.Type.TYPE_IATA_2OF5
            BarcodeSymbology.INDUSTRIAL2OF5 -> Barcode.Type.TYPE_INDUSTRIAL_2OF5
            BarcodeSymbology.MATRIX2OF5 -> Barcode.Type.TYPE_MATRIX_2_OF_5
            else -> Barcode.Type.TYPE_UNKNOWN
        }

    /**
     * Unlisted HAL types map to UNKNOWN_ENUM_VALUE instead of failing, so callers must be ready to
     * receive that value.
     */
    fun Barcode.Type.toSDKValue(): BarcodeSymbology =
        when (this) {
            Barcode.Type.TYPE_EAN_8 -> BarcodeSymbology.EAN8
            Barcode.Type.TYPE_EAN_13 -> BarcodeSymbology.EAN13
            Barcode.Type.TYPE_EAN_128 -> BarcodeSymbology.EAN128
            Barcode.Type.TYPE_CODE_11 -> BarcodeSymbology.CODE11
            Barcode.Type.TYPE_CODE_39 -> BarcodeSymbology.CODE39
            Barcode.Type.TYPE_CODE_93 -> BarcodeSymbology.CODE93
            Barcode.Type.TYPE_CODE_128 -> BarcodeSymbology.CODE128
            Barcode.Type.TYPE_UPC_A -> BarcodeSymbology.UPC_A
            Barcode.Type.TYPE_UPC_E -> BarcodeSymbology.UPC_E
            // Both GS1 and plain Data Matrix become DATA_MATRIX, which converts back to
            // TYPE_DATAMATRIX. TYPE_GS1_DATAMATRIX therefore does not survive a round trip.
            Barcode.Type.TYPE_GS1_DATAMATRIX -> BarcodeSymbology.DATA_MATRIX
            Barcode.Type.TYPE_GS1_DATABAR -> BarcodeSymbology.GS1_DATABAR
            Barcode.Type.TYPE_GS1_DATABAR_LIMITED -> BarcodeSymbology.GS1_DATABAR_LIMITED
            Barcode.Type.TYPE_GS1_DATABAR_EXPANDED -> BarcodeSymbology.GS1_DATABAR_EXPANDED
            Barcode.Type.TYPE_IATA_2OF5 -> BarcodeSymbology.STANDARD2OF5
            Barcode.Type.TYPE_INTERLEAVED_2OF5 -> BarcodeSymbology.INTERLEAVED2OF5
            Barcode.Type.TYPE_INDUSTRIAL_2OF5 -> BarcodeSymbology.INDUSTRIAL2OF5
            Barcode.Type.TYPE_MATRIX_2_OF_5 -> BarcodeSymbology.MATRIX2OF5
            Barcode.Type.TYPE_CODABAR -> BarcodeSymbology.CODABAR
            Barcode.Type.TYPE_MSI -> BarcodeSymbology.MSI
            Barcode.Type.TYPE_PDF_417 -> BarcodeSymbology.PDF417
            Barcode.Type.TYPE_DATAMATRIX -> BarcodeSymbology.DATA_MATRIX
            Barcode.Type.TYPE_QR_CODE -> BarcodeSymbology.QR_CODE
            else -> BarcodeSymbology.UNKNOWN_ENUM_VALUE
        }

    /**
     * The explicit JVM name is required because the extension above already compiles to a static
     * toSDKValue(Barcode.Type). Without the rename, this plain wrapper would clash with it.
     */
    @JvmName("toSDKValueOf")
    fun toSDKValue(type: Barcode.Type): BarcodeSymbology = type.toSDKValue()

    /**
     * This avoids the same clash in the HAL direction, and the non-extension form suits callers
     * such as Java code.
     */
    @JvmName("toHalValueOf")
    fun toHalValue(symbology: BarcodeSymbology): Barcode.Type = symbology.toHalValue()
}
