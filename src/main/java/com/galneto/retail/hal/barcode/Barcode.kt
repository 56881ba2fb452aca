/*
 * Represents one decoded barcode as its text value plus its symbology. Type lists the symbologies,
 * including composite, supplemental, postal and RFID variants, and gives each a human-readable
 * description that toString appends after the value in parentheses. As a data class, two barcodes
 * are equal only when both value and type match, which matters when scans are collected or
 * deduplicated.
 */
package com.galneto.retail.hal.barcode

data class Barcode(val value: String, val type: Type) {
    /**
     * For value 4006381333931 with TYPE_EAN_13 this yields "4006381333931 (EAN-13)"; the
     * constant's name never appears in the output.
     */
    override fun toString(): String = "$value (${type.description})"

    /**
     * Constants, not descriptions, identify a type for equality and for set membership in
     * filtering. Descriptions are display text only, and some read alike, such as those of
     * TYPE_MATRIX2OF5_OLD and TYPE_MATRIX_2_OF_5.
     */
    enum class Type(val description: String) {
        /**
         * Described simply as "Unknown". A non-empty set passed to filterOnBarcodeTypes drops
         * barcodes of this type unless the set also contains TYPE_UNKNOWN.
         */
        TYPE_UNKNOWN("Unknown"),
        TYPE_CC_AB("Composite AB"),
        TYPE_CC_C("Composite C"),
        /**
         * Add-on variants are separate constants, so an EAN-8 with a 2-digit supplemental is
         * TYPE_EAN_8_2 and does not match a filter holding only TYPE_EAN_8.
         */
        TYPE_EAN_8("EAN-8"),
        TYPE_EAN_8_2("EAN-8 + 2 supplemental"),
        TYPE_EAN_8_5("EAN-8 + 5 supplemental"),
        /**
         * Each pairing of a composite component with a linear base symbology has its own constant,
         * so filtering for TYPE_EAN_13 alone does not match CC-A + EAN-13.
         */
        TYPE_CCA_EAN_8("CC-A + EAN-8"),
        TYPE_CCB_EAN_8("CC-B + EAN-8"),
        TYPE_EAN_13("EAN-13"),
        TYPE_EAN_13_5("EAN-13 + 5 supplemental"),
        TYPE_EAN_13_2("EAN-13 + 2 supplemental"),
        TYPE_CCA_EAN_13("CC-A + EAN-13"),
        TYPE_CCB_EAN_13("CC-B + EAN-13"),
        TYPE_EAN_128("EAN-128"),
        TYPE_CCA_EAN_128("CC-A + EAN-128"),
        TYPE_CCB_EAN_128("CC-B + EAN-128"),
        TYPE_CCC_EAN_128("CC-C + EAN-128"),
        TYPE_CODE_11("Code 11"),
        TYPE_CODE_32("Code 32"),
        TYPE_CODE_39("Code 39"),
        TYPE_CODE_39_FULL("Code 39 Full ASCII"),
        TYPE_CODE_49("Code 49"),
        TYPE_CODE_93("Code 93"),
        TYPE_CODE_128("Code 128"),
        TYPE_CODE_16K("Code 16K"),
        TYPE_UPC_A("UPC-A"),
        TYPE_UPC_A_2("UPC-A + 2 supplemental"),
        TYPE_UPC_A_5("UPC-A + 5 supplemental"),
        TYPE_CCA_UPC_A("CC-A + UPC-A"),
        TYPE_CCB_UPC_A("CC-B + UPC-A"),
        TYPE_UPC_E("UPC-E"),
        TYPE_UPC_E0("UPC-E0"),
        TYPE_UPC_E1("UPC-E1"),
        TYPE_UPC_E0_2("UPC-E0 + 2 supplemental"),
        TYPE_UPC_E1_2("UPC-E1 + 2 supplemental"),
        TYPE_UPC_E0_5("UPC-E0 + 5 supplemental"),
        TYPE_UPC_E1_5("UPC-E1 + 5 supplemental"),
        TYPE_CCA_UPC_E("CC-A + UPC-E"),
        TYPE_CCB_UPC_E("CC-B + UPC-E"),
        TYPE_UPC_D("UPC-D"),
        TYPE_GS1_QR_CODE("GS1 QR code"),
        TYPE_GS1_DATAMATRIX("GS1 Datamatrix"),
        TYPE_GS1_DATABAR("GS1 Databar"),
        TYPE_GS1_DATABAR_LIMITED("GS1 Databar Limited"),
        TYPE_GS1_DATABAR_EXPANDED("GS1 Databar Expanded"),
        TYPE_CCA_GS1_DATABAR_EXPANDED("CC-A + GS1 Databar Expanded"),
        TYPE_CCA_GS1_DATABAR_LIMITED("CC-A + GS1 Databar Limited"),
        TYPE_CCA_GS1_DATABAR("CC-A + GS1 Databar"),
        TYPE_CCB_GS1_DATABAR_EXPANDED("CC-B + GS1 Databar Expanded"),
        TYPE_CCB_GS1_DATABAR_LIMITED("CC-B + GS1 Databar Limited"),
        TYPE_CCB_GS1_DATABAR("CC-B + GS1 Databar"),
        TYPE_GS1_NEW_COUPON("GS1 Databar Expanded Coupon"),
        TYPE_CANADIAN_POSTAL("Canada Postal"),
        TYPE_UK_POSTAL("UK Postal"),
        TYPE_JAPAN_POSTAL("Japan Postal"),
        TYPE_AUS_POSTAL("Aus Postal"),
        TYPE_DUTCH_POSTAL("Dutch Postal"),
        TYPE_POSTNET_US("Postnet US"),
        TYPE_PLANET_CODE("Planet Code"),
        TYPE_CHINESE_POSTAL("Chinese Code"),
        TYPE_KOREAN_POSTAL("Korean Code"),
        TYPE_DISCRETE_2OF5("2 of 5 discrete"),
        TYPE_IATA_2OF5("2 of 5 IATA"),
        TYPE_INTERLEAVED_2OF5("2 of 5 interleaved"),
        TYPE_INDUSTRIAL_2OF5("2 of 5 industrial"),
        TYPE_MATRIX2OF5_OLD("2 of 5 matrix"),
        TYPE_MATRIX_2_OF_5("2 of 5"),
        TYPE_CHINESE2OF5("2 of 5 chinese"),
        TYPE_CODABAR("Codabar"),
        TYPE_MSI("MSI"),
        TYPE_PDF_417("PDF 417"),
        TYPE_TRIOPTIC("Trioptic"),
        TYPE_BOOKLAND("Bookland"),
        TYPE_COUPON("Coupon Code"),
        TYPE_NW7("NW7"),
        TYPE_ISBT_128("ISBT-128"),
        TYPE_MICRO_PDF("Micro PDF"),
        TYPE_DATAMATRIX("Data Matrix"),
        TYPE_QR_CODE("QR Code"),
        TYPE_MICRO_PDF_CCA("Micro PDF CCA"),
        TYPE_ISBT128_CON("ISBT-128 Concat"),
        TYPE_MAXICODE("Maxicode"),
        TYPE_MACRO_PDF("Macro PDF-417"),
        TYPE_MACRO_QR_CODE("Macro QR Code"),
        TYPE_SCANLET("Scanlet Webcode"),
        TYPE_TLC_39("TLC-39"),
        TYPE_SIGNATURE_CAPTURE("Signature"),
        TYPE_MACRO_MICRO_PDF("Macro Micro PDF"),
        TYPE_MICRO_QR_CODE("Micro QR Code"),
        TYPE_AZTEC("Aztec Code"),
        TYPE_AZTEC_RUNE_CODE("Aztec Rune Code"),
        TYPE_FRENCH_LOTTERY("French Lottery"),
        TYPE_PARAMETER_FNC3("Parameter (FNC3)"),
        TYPE_4STATE_US("4 State US"),
        TYPE_4STATE_US4("4 State US4"),
        TYPE_CUE_CAT_CODE("Cue CAT Code"),
        TYPE_KOREAN2OF5("Korean 3 Of 5"),
        TYPE_OCRB("OCRB"),
        TYPE_RFID_RAW("RFID Raw"),
        TYPE_RFID_URI("RFID URI"),
        TYPE_ISSN("ISSN"),
        TYPE_HAN_XIN("Han Xin"),
        /**
         * Declaration order fixes the ordinal values, so inserting an entry shifts the ordinals of
         * every later constant, which matters wherever ordinals are stored or compared.
         */
        TYPE_UCC_128("UCC-128");
    }
}
