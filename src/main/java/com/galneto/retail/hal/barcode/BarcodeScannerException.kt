package com.galneto.retail.hal.barcode

/**
 * A barcode scanner could not be configured, opened or triggered.
 */
class BarcodeScannerException(message: String?, cause: Throwable? = null) : Exception(message, cause)
