/*
 * Copies a RefillSku's fields into a subclass that adds a mutable sort key, so lists of refill
 * articles can be ordered by that key through StringComparisonKt.compareStrings.
 */
package app.articles;

import kotlin.jvm.internal.Intrinsics;

import app.sort.StringComparisonKt;

import refill3.RefillSku;

public final class SortableRefillArticle extends RefillSku implements Comparable {
    private String sortKey;

    public SortableRefillArticle(RefillSku refillArticle) {
        super(refillArticle.getSkuCode(), refillArticle.getGtin(), refillArticle.getStockroomQuantity(), refillArticle.getRefillQuantity(), refillArticle.getTargetQuantity(), refillArticle.getCapacity(), refillArticle.getMinimumQuantity());
        Intrinsics.checkNotNullParameter(refillArticle, "refillArticle");
    }

    @Override
    public int compareTo(Object other) {
        // The cast means comparing against any other type throws ClassCastException.
        return this.compareSortKey((SortableRefillArticle) other);
    }

    public int compareSortKey(SortableRefillArticle other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // sortKey stays null until setSortKey is called, so sorting before keys are set hands
        // nulls to compareStrings.
        return StringComparisonKt.compareStrings(this.sortKey, other.sortKey);
    }

    public final String getSortKey() {
        return this.sortKey;
    }

    public final void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
