/*
 * Maps barcode symbologies to lowercase string values and parses strings back case-insensitively,
 * falling back to a shared UNKNOWN entry.
 */
package com.galneto.retail.domain.barcode.model

import androidx.annotation.Keep

@Keep
enum class BarcodeTypeModel(var value: String) {
    CODE_39("code_39"),
    CODE_93("code_93"),
    CODE_128("code_128"),
    COMPOSITE_AB("composite_ab"),
    COMPOSITE_C("composite_c"),
    DATAMATRIX("datamatrix"),
    EAN_8("ean_8"),
    EAN_13("ean_13"),
    EAN_128("ean_128"),
    UPC_12("upc_12"),
    GS1_128("gs1_128"),
    QR_CODE("qr_code"),
    ITF_13("itf_13"),
    I2OF5("i2of5"),
    UNKNOWN("unknown"), ;

    companion object {
        /**
         * Entries are checked in declaration order and the first case-insensitive match wins, so
         * "EAN_13" returns EAN_13. A null input matches nothing and leaves UNKNOWN's value
         * unchanged. Because the entry is one shared instance, a value written here is seen by
         * every holder of UNKNOWN. For example, "pdf417" sets UNKNOWN.value to "pdf417" until the
         * next unmatched call.
         */
        fun fromValue(value: String?): BarcodeTypeModel {
            BarcodeTypeModel.entries.forEach {
                if (it.value.equals(value, true)) {
                    return it
                }
            }
            // Unrecognised types keep their raw value on UNKNOWN
            UNKNOWN.value = value ?: UNKNOWN.value
            return UNKNOWN
        }
    }
}
