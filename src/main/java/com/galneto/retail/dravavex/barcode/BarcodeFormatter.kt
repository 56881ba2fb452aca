/*
 * Strips every character outside the regex Print class from barcodes before display.
 */
package com.galneto.retail.dravavex.barcode

object BarcodeFormatter {

    fun getDisplayValue(barcode: String): String = barcode.replace("\\P{Print}".toRegex(), "")
}
