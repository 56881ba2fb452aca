/*
 * Holder for one SKU in a refill: its codes, optional stockroom and refill quantities, and its
 * target, capacity and minimum quantities.
 */
package refill3;

import kotlin.jvm.internal.Intrinsics;

/**
 * Does not override equals or hashCode, so two instances with the same values are still unequal.
 */
public class RefillSku {
    private String skuCode;
    private String gtin;
    /**
     * Integer rather than int, so this and refillQuantity can be null, and unboxing a null throws
     * NullPointerException.
     */
    private Integer stockroomQuantity;
    private Integer refillQuantity;
    private int targetQuantity;
    private int capacity;
    private int minimumQuantity;

    public RefillSku(String skuCode, String gtin, Integer stockroomQuantity, Integer refillQuantity, int targetQuantity, int capacity, int minimumQuantity) {
        Intrinsics.checkNotNullParameter(skuCode, "skuCode");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.skuCode = skuCode;
        this.gtin = gtin;
        this.stockroomQuantity = stockroomQuantity;
        this.refillQuantity = refillQuantity;
        this.targetQuantity = targetQuantity;
        this.capacity = capacity;
        this.minimumQuantity = minimumQuantity;
    }

    public final String getGtin() {
        return gtin;
    }

    public final int getMinimumQuantity() {
        return minimumQuantity;
    }

    public final Integer getStockroomQuantity() {
        return stockroomQuantity;
    }

    public final int getTargetQuantity() {
        return targetQuantity;
    }

    public final String getSkuCode() {
        return skuCode;
    }

    public final int getCapacity() {
        return capacity;
    }

    public final Integer getRefillQuantity() {
        return refillQuantity;
    }
}
