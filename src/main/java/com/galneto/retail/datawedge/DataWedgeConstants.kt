package com.galneto.retail.datawedge

import app.datawedge.DataWedgeVersion
import com.galneto.retail.hal.barcode.Barcode

/**
 * DataWedge versions where the command set changes, and the mapping of DataWedge label types to
 * HAL barcode types.
 */
object DataWedgeConstants {
    val VERSION_5_0 = DataWedgeVersion("5.0.0")
    val VERSION_6_3 = DataWedgeVersion("6.3.0")
    val VERSION_6_9 = DataWedgeVersion("6.9.0")

    /**
     * Exact, case-sensitive match; null and unlisted label types give TYPE_UNKNOWN.
     */
    fun toHalValue(labelType: String?): Barcode.Type = when (labelType) {
        "LABEL-TYPE-CODE93" -> Barcode.Type.TYPE_CODE_93
        "LABEL-TYPE-CODE39" -> Barcode.Type.TYPE_CODE_39
        "LABEL-TYPE-EAN13" -> Barcode.Type.TYPE_EAN_13
        "LABEL-TYPE-CODE128" -> Barcode.Type.TYPE_CODE_128
        "LABEL-TYPE-UPCE0" -> Barcode.Type.TYPE_UPC_E0
        "LABEL-TYPE-EAN8" -> Barcode.Type.TYPE_EAN_8
        "LABEL-TYPE-EAN128" -> Barcode.Type.TYPE_EAN_128
        "LABEL-TYPE-UPCE1" -> Barcode.Type.TYPE_UPC_E1
        "LABEL-TYPE-QRCODE" -> Barcode.Type.TYPE_QR_CODE
        "LABEL-TYPE-MICROQR" -> Barcode.Type.TYPE_MICRO_QR_CODE
        "LABEL-TYPE-I2OF5" -> Barcode.Type.TYPE_INTERLEAVED_2OF5
        "LABEL-TYPE-DATAMATRIX" -> Barcode.Type.TYPE_DATAMATRIX
        "LABEL-TYPE-COMPOSITE_C" -> Barcode.Type.TYPE_CC_C
        "LABEL-TYPE-COMPOSITE_AB" -> Barcode.Type.TYPE_CC_AB
        "LABEL-TYPE-UPCA" -> Barcode.Type.TYPE_UPC_A
        else -> Barcode.Type.TYPE_UNKNOWN
    }
}
