/*
 * Immutable value holding one SKU's codes and three stock quantities, with equality, hashing and
 * string form built from all five fields.
 */
package inventory.model;

import kotlin.jvm.internal.Intrinsics;

public final class Availability {
    private final String skuCode;
    private final String gtin;
    private final int stockroomQuantity;
    private final int refillQuantity;
    private final int targetQuantity;

    /**
     * Both strings are checked non-null; the quantities are not range-checked, so zero or negative
     * values are stored as given.
     */
    public Availability(String skuCode, String gtin, int stockroomQuantity, int refillQuantity, int targetQuantity) {
        Intrinsics.checkNotNullParameter(skuCode, "skuCode");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.skuCode = skuCode;
        this.gtin = gtin;
        this.stockroomQuantity = stockroomQuantity;
        this.refillQuantity = refillQuantity;
        this.targetQuantity = targetQuantity;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final int getRefillQuantity() {
        return this.refillQuantity;
    }

    public final String getSkuCode() {
        return this.skuCode;
    }

    public final int getStockroomQuantity() {
        return this.stockroomQuantity;
    }

    public final int getTargetQuantity() {
        return this.targetQuantity;
    }

    /**
     * Two instances are equal only when the SKU code, the GTIN and all three quantities match; the
     * strings are compared with null-safe equality.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Availability)) return false;
        Availability availability = (Availability) other;
        if (!Intrinsics.areEqual(this.skuCode, availability.skuCode)) return false;
        if (!Intrinsics.areEqual(this.gtin, availability.gtin)) return false;
        if (this.stockroomQuantity != availability.stockroomQuantity) return false;
        if (this.refillQuantity != availability.refillQuantity) return false;
        return this.targetQuantity == availability.targetQuantity;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in declaration order, multiplying by 31 at each step with int
        // overflow wrapping, so equal instances always hash equally.
        return (((((((this.skuCode.hashCode() * 31) + this.gtin.hashCode()) * 31) + Integer.hashCode(this.stockroomQuantity)) * 31) + Integer.hashCode(this.refillQuantity)) * 31) + Integer.hashCode(this.targetQuantity);
    }

    public String toString() {
        return "Availability(skuCode=" + this.skuCode + ", gtin=" + this.gtin + ", stockroomQuantity=" + this.stockroomQuantity + ", refillQuantity=" + this.refillQuantity + ", targetQuantity=" + this.targetQuantity + ")";
    }
}
