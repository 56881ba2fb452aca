/*
 * Describes what a scan accepts: a sealed, parcelable choice between RFID EPC reads and barcode
 * reads limited to chosen scan methods and barcode types. The companion holds preset method and
 * type sets for building Barcode instances, exposed as static fields for Java callers through
 * JvmField.
 */
package com.galneto.retail.dravavex.scan

import android.os.Parcelable
import com.galneto.retail.hal.devices.barcode.Barcode.Type as BarcodeType
import com.galneto.retail.hal.devices.barcode.Barcode.Type.*
import com.galneto.retail.dravavex.scan.ScanMethod.*
import kotlinx.parcelize.Parcelize

/**
 * Callers can read methods without knowing the subtype; Epc always fixes it to RFID.
 */
sealed class ScanType(val methods: Set<ScanMethod>) : Parcelable {

    @Parcelize
    object Epc : ScanType(setOf(RFID))

    @Parcelize
    data class Barcode(val scanMethods: Set<ScanMethod>, val barcodeTypes: Set<BarcodeType>)
        : ScanType(scanMethods)

    companion object {
        /**
         * Excludes RFID, so these presets cover only barcode-capable inputs.
         */
        @JvmField
        val ALL_SCAN_METHODS: Set<ScanMethod> = setOf(BARCODE_SCANNER, CAMERA)

        // Use an empty set of types to enable all types
        @JvmField
        val ALL_BARCODE_TYPES: Set<BarcodeType> = emptySet()

        @JvmField
        val DATAMATRIX_BARCODE_TYPES: Set<BarcodeType> = setOf(
            TYPE_DATAMATRIX,
            TYPE_GS1_DATAMATRIX
        )

        @JvmField
        val QR_BARCODE_TYPES: Set<BarcodeType> = setOf(
            TYPE_QR_CODE,
            TYPE_MACRO_QR_CODE,
            TYPE_MICRO_QR_CODE
        )

        /**
         * Data matrix and QR types together with GS1 DataBar Expanded and composite barcode types.
         */
        @JvmField
        val EXPANDED_BARCODE_TYPES: Set<BarcodeType> = setOf(
            TYPE_DATAMATRIX,
            TYPE_GS1_DATAMATRIX,
            TYPE_GS1_DATABAR_EXPANDED,
            TYPE_CCA_GS1_DATABAR_EXPANDED,
            TYPE_CCB_GS1_DATABAR_EXPANDED,
            TYPE_QR_CODE,
            TYPE_MACRO_QR_CODE,
            TYPE_MICRO_QR_CODE,
            TYPE_CC_AB,
            TYPE_CC_C,
            TYPE_CCA_EAN_13,
            TYPE_CCB_EAN_13,
            TYPE_CCA_EAN_128,
            TYPE_CCB_EAN_128,
            TYPE_CCC_EAN_128,
            TYPE_CCA_UPC_A,
            TYPE_CCB_UPC_A,
            TYPE_CCA_UPC_E,
            TYPE_CCB_UPC_E
        )
    }
}
