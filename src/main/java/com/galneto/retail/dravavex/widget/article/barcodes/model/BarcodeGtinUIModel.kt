/*
 * Pairs nullable barcode and GTIN strings; generated equality compares both fields.
 */
package com.galneto.retail.dravavex.widget.article.barcodes.model

data class BarcodeGtinUIModel(val barcodes: String?, val gtins: String?)
