package app.barcode.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * The type Barcode gtin ui model.
 */
public final class BarcodeGtinUiModel {

    /**
     * Instantiates a new Barcode gtin ui model.
     *
     * @param barcodes the barcodes
     * @param gtins    the gtins
     */
    public BarcodeGtinUiModel(final String barcodes, final String gtins) {
        this.barcodes = barcodes;
        this.gtins = gtins;
    }

    /**
     * Both fields may be null. equals and hashCode treat null the same way.
     */
    private final String barcodes;
    private final String gtins;

    /**
     * Gets barcodes.
     *
     * @return the barcodes
     */
    public final String getBarcodes() {
        return barcodes;
    }

    /**
     * Gets gtins.
     *
     * @return the gtins
     */
    public final String getGtins() {
        return gtins;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarcodeGtinUiModel)) {
            return false;
        }
        BarcodeGtinUiModel other = (BarcodeGtinUiModel) o;
        // areEqual treats two nulls as equal, so BarcodeGtinUiModel(null, null) equals another
        // BarcodeGtinUiModel(null, null).
        if (!Intrinsics.areEqual(barcodes, other.barcodes)) {
            return false;
        }
        if (!Intrinsics.areEqual(gtins, other.gtins)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so (null, null) gives 0 and (null, "x") gives "x".hashCode().
        int result = (barcodes == null ? 0 : barcodes.hashCode()) * 31;
        return result + (gtins != null ? gtins.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BarcodeGtinUIModel(barcodes=" + barcodes + ", gtins=" + gtins + ")";
    }
}
