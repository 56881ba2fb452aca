/*
 * Turns raw scanner output into a Barcode by decoding the bytes as text and mapping the reader's
 * integer symbology code to a Type.
 */
package com.galneto.retail.bluebird.barcode

import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.barcode.Barcode.Type

/**
 * Used for decoding barcode data.
 */
object BarcodeDecoder {
    /**
     * Maps each listed code to a Type, and any code not listed, such as 7 or 15, falls through to
     * TYPE_UNKNOWN. Several codes share one Type, so a Type cannot be turned back into a single
     * code.
     */
    private fun toBarcodeType(type: Int): Type {
        return when (type) {
            1 -> Type.TYPE_UPC_A
            2 -> Type.TYPE_UPC_E
            3 -> Type.TYPE_UPC_E1
            4 -> Type.TYPE_EAN_8
            5 -> Type.TYPE_EAN_13
            6 -> Type.TYPE_BOOKLAND
            8 -> Type.TYPE_CODE_39
            9 -> Type.TYPE_CODE_93
            10 -> Type.TYPE_CODE_128
            11 -> Type.TYPE_INTERLEAVED_2OF5
            12 -> Type.TYPE_CODABAR
            13 -> Type.TYPE_CODE_11
            14 -> Type.TYPE_MSI
            16 -> Type.TYPE_PDF_417
            17 -> Type.TYPE_ISBT_128
            18 -> Type.TYPE_CC_C
            19 -> Type.TYPE_MATRIX_2_OF_5
            20 -> Type.TYPE_DATAMATRIX
            21 -> Type.TYPE_MAXICODE
            23 -> Type.TYPE_MICRO_PDF
            24 -> Type.TYPE_QR_CODE
            // Branches are matched by value, so an entry out of numeric order, such as 113 here,
            // behaves the same as a sorted one.
            113 -> Type.TYPE_MICRO_QR_CODE
            25 -> Type.TYPE_TRIOPTIC
            26 -> Type.TYPE_DISCRETE_2OF5
            28 -> Type.TYPE_AUS_POSTAL
            29 -> Type.TYPE_UK_POSTAL
            31 -> Type.TYPE_JAPAN_POSTAL
            32 -> Type.TYPE_DUTCH_POSTAL
            34 -> Type.TYPE_POSTNET_US
            35 -> Type.TYPE_PLANET_CODE
            114 -> Type.TYPE_CODE_49
            116 -> Type.TYPE_CANADIAN_POSTAL
            117 -> Type.TYPE_IATA_2OF5
            84 -> Type.TYPE_CC_AB
            86 -> Type.TYPE_CCA_UPC_A
            85, 118 -> Type.TYPE_TLC_39
            123 -> Type.TYPE_CODE_16K
            // TYPE_IATA_2OF5 is reached from 117, 136, 120 and 154.
            136, 120 -> Type.TYPE_IATA_2OF5
            137, 128 -> Type.TYPE_EAN_128
            132, 139, 149 -> Type.TYPE_GS1_DATABAR
            133 -> Type.TYPE_CHINESE2OF5
            134, 135 -> Type.TYPE_HAN_XIN
            // TYPE_DATAMATRIX also comes from 20, and TYPE_QR_CODE comes from both 24 and 92.
            87, 167 -> Type.TYPE_DATAMATRIX
            138 -> Type.TYPE_UPC_D
            92 -> Type.TYPE_QR_CODE
            119 -> Type.TYPE_CODE_32
            154 -> Type.TYPE_IATA_2OF5
            150 -> Type.TYPE_INDUSTRIAL_2OF5
            74 -> Type.TYPE_GS1_DATABAR_LIMITED
            101 -> Type.TYPE_GS1_DATABAR_EXPANDED
            else -> Type.TYPE_UNKNOWN
        }
    }

    fun decode(data: ByteArray, type: Int): Barcode {
        // Kotlin's String(ByteArray) decodes as UTF-8, and invalid byte sequences become
        // replacement characters rather than throwing.
        return Barcode(String(data), toBarcodeType(type))
    }
}
