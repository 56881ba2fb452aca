/*
 * Immutable value pairing a grouping type with a list of stocks, compared, hashed and printed
 * field by field.
 */
package app.expected.quantity;

import app.expectedstock3.GroupingBy;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ExpectedGtinQuantities {
    private final GroupingBy groupingType;
    private final List stocks;

    /**
     * Both arguments must be non-null, and the list is stored as passed, not copied.
     */
    public ExpectedGtinQuantities(GroupingBy groupingType, List stocks) {
        Intrinsics.checkNotNullParameter(groupingType, "groupingType");
        Intrinsics.checkNotNullParameter(stocks, "stocks");

        this.groupingType = groupingType;
        this.stocks = stocks;
    }

    public final GroupingBy getGroupingType() {
        return groupingType;
    }

    public final List getStocks() {
        return stocks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpectedGtinQuantities)) {
            return false;
        }
        ExpectedGtinQuantities expectedGtinQuantities = (ExpectedGtinQuantities) other;
        // groupingType is compared by reference, while stocks uses list equality below, so two
        // instances whose stock lists hold the same items in a different order are unequal.
        if (groupingType != expectedGtinQuantities.groupingType) {
            return false;
        }

        return Intrinsics.areEqual(stocks, expectedGtinQuantities.stocks);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as group * 31 + stocks; for hashes 2 and 5 that gives 67.
        return groupingType.hashCode() * 31 + stocks.hashCode();
    }

    @Override
    public String toString() {
        return "ExpectedGtinQuantities(groupingType=" + groupingType + ", stocks=" + stocks + ")";
    }
}
