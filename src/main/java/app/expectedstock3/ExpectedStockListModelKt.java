/*
 * Flattens an ExpectedStockListModel into one list holding the quantities of all its entries, in
 * entry order.
 */
package app.expectedstock3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ExpectedStockListModelKt {
    public static final List flattenQuantities(ExpectedStockListModel model) {
        // The "<this>" label marks model as the extension receiver; an empty expectedStock gives
        // an empty new list.
        Intrinsics.checkNotNullParameter(model, "<this>");
        Iterable expectedStock = (Iterable)model.getExpectedStock();
        Collection destination = new ArrayList();

        for (Object element : expectedStock) {
            ExpectedStockModel stock = (ExpectedStockModel)element;
            CollectionsKt.addAll(destination, (Iterable)stock.getQuantities());
        }

        return (List)destination;
    }
}
