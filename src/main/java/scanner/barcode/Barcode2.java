/*
 * Immutable scan result that pairs the decoded text with its symbology. Equality and hashing use
 * both fields, so the same text read as two different symbologies gives two distinct values.
 * toString prints the text with the type's human-readable label rather than the constant name. The
 * nested enum maps each symbology constant to that display label.
 */
package scanner.barcode;

import kotlin.jvm.internal.Intrinsics;

public final class Barcode2 {
    private final String value;
    private final BarcodeType type;

    /**
     * Both arguments are required; checkNotNullParameter throws before any field is set if either
     * is null.
     */
    public Barcode2(String value, BarcodeType type) {
        super();
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");
        this.value = value;
        this.type = type;
    }

    public final BarcodeType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Text is compared with String equality and type by reference, which is enough because each
     * enum constant exists as a single instance.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Barcode2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((Barcode2) object).value)) {
            return false;
        }
        if (this.type != ((Barcode2) object).type) {
            return false;
        }
        return true;
    }

    /**
     * Computed as 31 * value.hashCode() + type.hashCode(), matching equals. Enum hashCode is the
     * identity hash, so the result differs between process runs and must not be stored or compared
     * across them; within one run, equal barcodes always get equal hashes.
     */
    public final int hashCode() {
        return this.type.hashCode() + this.value.hashCode() * 0x1F;
    }

    /**
     * Uses the label, not the constant name: value "4006381333931" with TYPE_EAN_13 prints
     * "4006381333931 (EAN-13)".
     */
    public final String toString() {
        return this.value + " (" + this.type.getLabel() + ')';
    }

    /**
     * Symbologies a scanner may report, each carrying a display label; TYPE_UNKNOWN is declared
     * first, so its ordinal is 0. Constant names and labels are separate, so code should match on
     * the constant and use getLabel only for text shown to people.
     */
    public static enum BarcodeType {
        TYPE_UNKNOWN("Unknown"),
        TYPE_CC_AB("Composite AB"),
        TYPE_CC_C("Composite C"),
        TYPE_EAN_8("EAN-8"),
        TYPE_EAN_8_2("EAN-8 + 2 supplemental"),
        TYPE_EAN_8_5("EAN-8 + 5 supplemental"),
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
        TYPE_UCC_128("UCC-128");

        /**
         * Immutable Kotlin EnumEntries list built once from values(), in declaration order.
         */
        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

        /**
         * Display text given in each constant's declaration; getLabel returns it unchanged and the
         * outer class's toString embeds it.
         */
        private final String label;

        private BarcodeType(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return this.label;
        }
    }
}
