package com.galneto.retail.dravavex.domain.epc.model

/**
 * The barcode (GTIN digits) and serial read from a composite barcode.
 */
data class BarcodeSerial(val barcode: String, val serial: Long)
