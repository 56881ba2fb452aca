/*
 * Picks a stock source by grouping mode and builds a new instance on each call: CALCULATED gives a
 * CalculatedStockSource and REALTIME a DifferenceListRegistry.
 */
package app.counting;

import app.stockcount.GroupingMode;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class StockSourceFactory {
    public final StockSource create(GroupingMode groupingMode) {
        // A null mode fails here, before the switch.
        Intrinsics.checkNotNullParameter(groupingMode, "stockType");
        switch (groupingMode) {
            case CALCULATED:
                return new CalculatedStockSource();
            case REALTIME:
                return new DifferenceListRegistry();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
