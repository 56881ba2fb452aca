/*
 * Immutable pair of a GroupingBy value and a raw list of expected-stock entries, with value
 * equality: two models with the same grouping and equal lists compare equal and hash alike.
 */
package app.expectedstock3;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExpectedStockListModel {
    private final GroupingBy groupingBy;
    /**
     * This is a raw List, but flattenQuantities in ExpectedStockListModelKt casts each element to
     * ExpectedStockModel, so only those belong here.
     */
    private final List expectedStock;

    public ExpectedStockListModel(GroupingBy groupingBy, List expectedStock) {
        Intrinsics.checkNotNullParameter(groupingBy, "groupingBy");
        Intrinsics.checkNotNullParameter(expectedStock, "expectedStock");
        this.groupingBy = groupingBy;
        this.expectedStock = expectedStock;
    }

    public final List getExpectedStock() {
        return this.expectedStock;
    }

    public final GroupingBy getGroupingBy() {
        return this.groupingBy;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpectedStockListModel)) {
            return false;
        }
        ExpectedStockListModel irhs = (ExpectedStockListModel)other;
        // Enum constants are singletons, so an identity comparison is enough.
        if (this.groupingBy != irhs.groupingBy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expectedStock, irhs.expectedStock)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // Enum hashCode is identity-based, so this hash can differ between runs even for equal
        // models; within one run it stays consistent with equals.
        int result = this.groupingBy.hashCode();
        result = result * 31 + this.expectedStock.hashCode();
        return result;
    }

    public String toString() {
        GroupingBy groupingBy = this.groupingBy;
        List expectedStock = this.expectedStock;
        return "ExpectedStockListModel(groupingBy=" + groupingBy + ", expectedStock=" + expectedStock + ")";
    }
}
