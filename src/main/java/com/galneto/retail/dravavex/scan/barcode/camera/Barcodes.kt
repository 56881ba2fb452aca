/*
 * Translates barcode formats between the ZXing library and the app's own Barcode.Type in both
 * directions, and turns a ZXing decode result into an app Barcode. The two mappings are not exact
 * inverses: ZXing formats with no app type become TYPE_UNKNOWN, while TYPE_UNKNOWN and any other
 * unlisted app type map back to null.
 */
package com.galneto.retail.dravavex.scan.barcode.camera

import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeResult
import com.galneto.retail.hal.barcode.Barcode

/**
 * This class maps the type of the custom barcode we define to the Zxing type.
 */
object Barcodes {

    /**
     * Any ZXing format not listed here falls through to TYPE_UNKNOWN rather than failing.
     */
    private fun toBarcodeType(format: BarcodeFormat): Barcode.Type {
        return when (format) {
            BarcodeFormat.AZTEC -> Barcode.Type.TYPE_AZTEC
            BarcodeFormat.CODABAR -> Barcode.Type.TYPE_CODABAR
            BarcodeFormat.CODE_39 -> Barcode.Type.TYPE_CODE_39
            BarcodeFormat.CODE_93 -> Barcode.Type.TYPE_CODE_93
            BarcodeFormat.CODE_128 -> Barcode.Type.TYPE_CODE_128
            BarcodeFormat.DATA_MATRIX -> Barcode.Type.TYPE_DATAMATRIX
            BarcodeFormat.EAN_8 -> Barcode.Type.TYPE_EAN_8
            BarcodeFormat.EAN_13 -> Barcode.Type.TYPE_EAN_13
            BarcodeFormat.ITF -> Barcode.Type.TYPE_INTERLEAVED_2OF5
            BarcodeFormat.MAXICODE -> Barcode.Type.TYPE_MAXICODE
            BarcodeFormat.PDF_417 -> Barcode.Type.TYPE_PDF_417
            BarcodeFormat.QR_CODE -> Barcode.Type.TYPE_QR_CODE
            BarcodeFormat.RSS_14 -> Barcode.Type.TYPE_GS1_DATABAR
            BarcodeFormat.RSS_EXPANDED -> Barcode.Type.TYPE_GS1_DATABAR_EXPANDED
            BarcodeFormat.UPC_A -> Barcode.Type.TYPE_UPC_A
            BarcodeFormat.UPC_E -> Barcode.Type.TYPE_UPC_E
            // UPC/EAN extension results get no specific app type, so they read as unknown, and the
            // reverse map has no entry that yields this format.
            BarcodeFormat.UPC_EAN_EXTENSION -> Barcode.Type.TYPE_UNKNOWN
            else -> Barcode.Type.TYPE_UNKNOWN
        }
    }

    /**
     * Keeps the decoded text as it is and converts only the format, so a result in an unlisted
     * format still produces a Barcode, typed TYPE_UNKNOWN.
     */
    fun map(result: BarcodeResult): Barcode {
        return Barcode(result.text, toBarcodeType(result.barcodeFormat))
    }

    /**
     * Callers must handle null, which is returned for TYPE_UNKNOWN or any type without a ZXing
     * counterpart; for example, TYPE_GS1_DATABAR gives RSS_14, but TYPE_UNKNOWN gives null.
     */
    fun map(format: Barcode.Type): BarcodeFormat? {
        return when (format) {
            Barcode.Type.TYPE_AZTEC -> BarcodeFormat.AZTEC
            Barcode.Type.TYPE_CODABAR -> BarcodeFormat.CODABAR
            Barcode.Type.TYPE_CODE_39 -> BarcodeFormat.CODE_39
            Barcode.Type.TYPE_CODE_93 -> BarcodeFormat.CODE_93
            Barcode.Type.TYPE_CODE_128 -> BarcodeFormat.CODE_128
            Barcode.Type.TYPE_DATAMATRIX -> BarcodeFormat.DATA_MATRIX
            Barcode.Type.TYPE_EAN_8 -> BarcodeFormat.EAN_8
            Barcode.Type.TYPE_EAN_13 -> BarcodeFormat.EAN_13
            Barcode.Type.TYPE_INTERLEAVED_2OF5 -> BarcodeFormat.ITF
            Barcode.Type.TYPE_MAXICODE -> BarcodeFormat.MAXICODE
            Barcode.Type.TYPE_PDF_417 -> BarcodeFormat.PDF_417
            Barcode.Type.TYPE_QR_CODE -> BarcodeFormat.QR_CODE
            Barcode.Type.TYPE_GS1_DATABAR -> BarcodeFormat.RSS_14
            Barcode.Type.TYPE_GS1_DATABAR_EXPANDED -> BarcodeFormat.RSS_EXPANDED
            Barcode.Type.TYPE_UPC_A -> BarcodeFormat.UPC_A
            Barcode.Type.TYPE_UPC_E -> BarcodeFormat.UPC_E
            else -> null
        }
    }
}
