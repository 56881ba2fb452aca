/*
 * Holds a barcode value with a reduced symbology set used when rendering label templates. Each
 * type carries a lowercase key. The companion's fromLabel turns text back into a type and falls
 * back to TYPE_UNKNOWN, so the lookup never fails.
 */
package zpl.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class ContextBarcode {
    private final String value;
    private final ContextBarcodeType type;

    public ContextBarcode(String value, ContextBarcodeType type) {
        super();
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(type, "type");
        this.value = value;
        this.type = type;
    }

    public final ContextBarcodeType getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Value equality on both fields; the type is compared by reference since each enum constant is
     * one instance.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ContextBarcode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, ((ContextBarcode) object).value)) {
            return false;
        }
        if (this.type != ((ContextBarcode) object).type) {
            return false;
        }
        return true;
    }

    /**
     * Computed as 31 * value.hashCode() + type.hashCode(), consistent with equals; the enum part
     * is an identity hash, so results vary between runs.
     */
    public int hashCode() {
        return this.type.hashCode() + this.value.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "ContextBarcode(value=" + this.value + ", type=" + this.type + ")";
    }

    /**
     * Keys are not always the constant name in lowercase: TYPE_GS1_QR_CODE uses "qr_code" and
     * TYPE_GS1_DATAMATRIX uses "datamatrix".
     */
    public static enum ContextBarcodeType {
        TYPE_EAN_8("ean_8"),
        TYPE_EAN_13("ean_13"),
        TYPE_EAN_128("ean_128"),
        TYPE_CODE_11("code_11"),
        TYPE_CODE_32("code_32"),
        TYPE_CODE_39("code_39"),
        TYPE_CODE_49("code_49"),
        TYPE_CODE_93("code_93"),
        TYPE_CODE_128("code_128"),
        TYPE_UPC_A("upc_a"),
        TYPE_UPC_E("upc_e"),
        TYPE_UPC_E0("upc_e0"),
        TYPE_UPC_E1("upc_e1"),
        TYPE_UPC_D("upc_d"),
        TYPE_GS1_QR_CODE("qr_code"),
        TYPE_GS1_DATAMATRIX("datamatrix"),
        TYPE_UNKNOWN("unknown");

        private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

        /**
         * Static companion holding fromLabel, created once when the enum class loads.
         */
        public static final Companion COMPANION = new Companion(null);
        private final String label;

        private ContextBarcodeType(String value) {
            this.label = value;
        }

        public final String getLabel() {
            return this.label;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
                super();
            }

            // Case-insensitive lookup by label, TYPE_UNKNOWN when nothing matches
            public final ContextBarcodeType fromLabel(String value) {
                // Scans in declaration order and returns the first hit: "EAN_13" or "ean_13" give
                // TYPE_EAN_13, "qr_code" gives TYPE_GS1_QR_CODE, and null or any other text falls
                // through to TYPE_UNKNOWN.
                for (ContextBarcodeType type : ContextBarcodeType.values()) {
                    if (StringsKt.equals(type.getLabel(), value, true)) {
                        return type;
                    }
                }
                return ContextBarcodeType.TYPE_UNKNOWN;
            }
        }
    }

}
