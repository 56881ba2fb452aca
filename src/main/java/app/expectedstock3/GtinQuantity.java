/*
 * Immutable pair of a non-null GTIN string and an integer quantity, with value equality and a hash
 * built from both fields.
 */
package app.expectedstock3;

import kotlin.jvm.internal.Intrinsics;

public final class GtinQuantity {
    private final String gtin;
    /**
     * There is no range check, so zero or negative values are stored as given.
     */
    private final int quantity;

    public GtinQuantity(String gtin, int quantity) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.gtin = gtin;
        this.quantity = quantity;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GtinQuantity)) {
            return false;
        }
        GtinQuantity irhs = (GtinQuantity)other;
        // Strings compare by content, so two separately built instances with the same GTIN match.
        if (!Intrinsics.areEqual(this.gtin, irhs.gtin)) {
            return false;
        }
        if (this.quantity != irhs.quantity) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Example: gtin "A" has a String hash of 65, so a quantity of 2 gives 65 * 31 + 2 = 2017.
        int result = this.gtin.hashCode();
        result = result * 31 + Integer.hashCode(this.quantity);
        return result;
    }

    public String toString() {
        String gtin = this.gtin;
        int quantity = this.quantity;
        return "GtinQuantity(gtin=" + gtin + ", quantity=" + quantity + ")";
    }
}
