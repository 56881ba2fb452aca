/*
 * The three outcomes of a barcode lookup: a found model, no match, or the exception that stopped
 * it.
 */
package com.galneto.retail.domain.barcode

import com.galneto.retail.domain.barcode.model.BarcodeModel

sealed class BarcodeResult {
    data class Success(val barcodeModel: BarcodeModel) : BarcodeResult()
    object None : BarcodeResult()
    data class Failed(val exception: Exception) : BarcodeResult()
}
