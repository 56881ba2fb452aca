/*
 * Derives two display facts from a FilteredListState: whether a filtered selection exists, and
 * which string resource id labels the filter.
 */
package app.shipments;

import kotlin.jvm.internal.Intrinsics;

import resources.Strings;

public abstract class FilteredListStateKt {
    public static final boolean hasFilteredSelection(FilteredListState $this$hasFilteredSelection) {
        Intrinsics.checkNotNullParameter($this$hasFilteredSelection, "<this>");
        // True only when some items are unselected and at least one item passed the filter. For
        // example, total 10, selected 3, filtered 2 gives true; selected 10 or filtered 0 gives
        // false.
        return $this$hasFilteredSelection.getTotalItems() > $this$hasFilteredSelection.getSelectedItems()
                && $this$hasFilteredSelection.getFilteredItems() > 0;
    }

    public static final int filterLabel(FilteredListState $this$filterLabel) {
        Intrinsics.checkNotNullParameter($this$filterLabel, "<this>");
        // Returns an int resource id from Strings, not text.
        return $this$filterLabel.isFilterActive() ? Strings.filtered_list_selected : Strings.filtered_list_all;
    }
}
