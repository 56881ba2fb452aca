/*
 * Immutable record of one stock line: SKU code and GTIN strings, a size held as a one-argument
 * function, and three int quantities for stockroom, refill and target. The constructor rejects
 * null for the three reference fields. The ints are taken as given with no range checks, so
 * negative counts pass. equals, hashCode and toString all walk the six fields in declaration
 * order.
 */
package app.articles.models;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class StockQuantity
{
    private final String skuCode;
    private final String gtin;
    private final Function1 size;

    private final int stockroomQuantity;
    private final int refillQuantity;
    private final int targetQuantity;

    /**
     * A null skuCode, gtin or size throws before any field is assigned. The quantities are
     * primitives and need no check.
     */
    public StockQuantity(String skuCode, String gtin, Function1 size, int stockroomQuantity, int refillQuantity, int targetQuantity) {
        Intrinsics.checkNotNullParameter(skuCode, "skuCode");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(size, "size");
        this.skuCode = skuCode;
        this.gtin = gtin;
        this.size = size;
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


    public final Function1 getSize() {
        return this.size;
    }

    public final String getSkuCode() {
        return this.skuCode;
    }

    public final int getStockroomQuantity() {
        return this.stockroomQuantity;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        if (!(object instanceof StockQuantity)) {
            return false;
        }
        StockQuantity stockQuantity = (StockQuantity)object;
        if (!Intrinsics.areEqual(this.skuCode, stockQuantity.skuCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gtin, stockQuantity.gtin)) {
            return false;
        }
        // size is compared through the function object's own equals, not by the values it returns,
        // so two separate function objects can make otherwise identical quantities unequal.
        if (!Intrinsics.areEqual(this.size, stockQuantity.size)) {
            return false;
        }
        // The three counts are compared as plain ints, and the first mismatching field ends the
        // check.
        if (this.stockroomQuantity != stockQuantity.stockroomQuantity) {
            return false;
        }

        if ((this.refillQuantity != stockQuantity.refillQuantity)) {
            return false;
        }

        if (this.targetQuantity != stockQuantity.targetQuantity) {
            return false;
        }
        return true;
    }

    public final int getTargetQuantity() {
        return this.targetQuantity;
    }

    /**
     * Integer.hashCode returns the int itself, so the counts enter the sum directly. With skuCode,
     * gtin and size hashing to 0 and quantities 1, 2 and 3, the result is ((1*31)+2)*31+3 = 1026.
     */
    @Override
    public int hashCode()
    {
        // skuCode, gtin and size are dereferenced here, so none may be null; the constructor
        // passes each to checkNotNullParameter.
        return ((((this.skuCode.hashCode() * 31 + this.gtin.hashCode()) * 31 + this.size.hashCode()) * 31 + Integer.hashCode(this.stockroomQuantity)) * 31 + Integer.hashCode(this.refillQuantity))
                * 31 + Integer.hashCode(this.targetQuantity);
    }


    @Override
    public String toString() {
        // The fields are read into locals first. The string lists them in declaration order, with
        // size printed through its own toString.
        String skuCode = this.skuCode;
        String gtin = this.gtin;
        Function1 size = this.size;
        int stockroomQuantity = this.stockroomQuantity;
        int refillQuantity = this.refillQuantity;
        int targetQuantity = this.targetQuantity;
        return "Quantity(skuCode=" + skuCode + ", gtin=" + gtin + ", size=" + size + ", stockroomQuantity=" + stockroomQuantity + ", refillQuantity=" + refillQuantity + ", targetQuantity=" + targetQuantity + ')';
    }
}
