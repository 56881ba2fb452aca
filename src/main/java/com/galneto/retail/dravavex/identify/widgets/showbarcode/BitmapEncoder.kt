/*
 * Turns a code string into a barcode bitmap. The type picks a ZXing format, MultiFormatWriter
 * encodes the string into a square bit matrix of BARCODE_SIZE_DPI on each side, and BarcodeEncoder
 * renders that matrix as a Bitmap. Null or empty input and encoding failures both give null.
 */
package com.galneto.retail.dravavex.identify.widgets.showbarcode

import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.galneto.retail.domain.barcode.model.BarcodeTypeModel
import timber.log.Timber

class BitmapEncoder (
    private val multiFormatWriter: MultiFormatWriter,
    private val barcodeEncoder: BarcodeEncoder
) {
    /**
     * Only DATAMATRIX gets its own format; every other type falls back to QR_CODE.
     */
    private fun formatFor(type: BarcodeTypeModel) = when(type) {
        BarcodeTypeModel.DATAMATRIX -> BarcodeFormat.DATA_MATRIX
        else -> BarcodeFormat.QR_CODE
    }

    fun bitmapForCode(code: String?, type: BarcodeTypeModel) : Bitmap? {
        if(code == null || code.isEmpty()) {
            return null
        }
        try {
            val format = formatFor(type)
            val matrix = multiFormatWriter.encode(code, format, BARCODE_SIZE_DPI, BARCODE_SIZE_DPI)
            return barcodeEncoder.createBitmap(matrix)
        } catch (e: WriterException) {
            Timber.w(e, "Could not generate QR code")
        }
        return null
    }

    companion object {
        @VisibleForTesting
        const val BARCODE_SIZE_DPI = 300
    }
}
