/*
 * Counts entries of a ListState; any state other than Success counts as zero.
 */
package app.shipments;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ListCountKt {
    public static final int countSelected(ListState $this$countSelected) {
        Intrinsics.checkNotNullParameter($this$countSelected, "<this>");
        if (!($this$countSelected instanceof ListState.Success)) return 0;
        int total = 0;
        for (ListItemModel item : (List<ListItemModel>) ((ListState.Success) $this$countSelected).getListItems()) {
            // Because of the short-circuit, the counter rises only for selected items; if it ever
            // wraps below zero, throwCountOverflow raises an error instead of returning a negative
            // count.
            if (item.isSelected() && ++total < 0) CollectionsKt.throwCountOverflow();
        }
        return total;
    }

    public static final int countItems(ListState $this$countItems) {
        Intrinsics.checkNotNullParameter($this$countItems, "<this>");
        // Counts every item, selected or not.
        return $this$countItems instanceof ListState.Success ? ((ListState.Success) $this$countItems).getListItems().size() : 0;
    }
}
