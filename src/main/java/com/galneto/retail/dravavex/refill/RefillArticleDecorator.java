/*
 * Wraps a refill article model in a subclass that copies its quantity and identity fields and adds
 * a size and filter values that are filled in later from resolved articles. Instances sort by
 * their size string through the shared size comparison, so the size should be set before sorting.
 */
package com.galneto.retail.dravavex.refill;

import com.galneto.dravavex.sizesorting.CompareToSizeKt;
import com.galneto.retail.domain.refill.model.RefillArticleModel;

public class RefillArticleDecorator extends RefillArticleModel implements Comparable<RefillArticleDecorator> {

    private RefillFilterValues refillFilterValues;

    /**
     * Copies fields one at a time, so any model field not listed here keeps its default value in
     * the decorator.
     */
    public RefillArticleDecorator(RefillArticleModel refillArticleModel) {
        skuCode = refillArticleModel.skuCode;
        gtin = refillArticleModel.gtin;
        salesFloorQuantity = refillArticleModel.salesFloorQuantity;
        stockroomQuantity = refillArticleModel.stockroomQuantity;
        onDisplayQuantity = refillArticleModel.onDisplayQuantity;
        targetQuantity = refillArticleModel.targetQuantity;
        refillQuantity = refillArticleModel.refillQuantity;

    }

    public String size;

    @Override
    public int compareTo(RefillArticleDecorator o) {
        return CompareToSizeKt.compareToSize(size, o.size);
    }

    public RefillFilterValues getRefillFilterValues() {
        return refillFilterValues;
    }

    public void setRefillFilterValues(RefillFilterValues refillFilterValues) {
        this.refillFilterValues = refillFilterValues;
    }
}
