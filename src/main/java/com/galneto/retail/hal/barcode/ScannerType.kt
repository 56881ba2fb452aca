package com.galneto.retail.hal.barcode

/**
 * Where a barcode scanner sits: built into the handheld (PDA) or in the RFID reader.
 */
enum class ScannerType {
    PDA_BIBS,
    READER_BIBS,
}
