/*
 * Holds an immutable snapshot of three list counters and one filter flag. The mask constructor
 * applies defaults and then delegates to the four-argument constructor. equals and hashCode both
 * cover the same four fields, so equal states always hash alike.
 */
package app.shipments;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilteredListState {
    private final int totalItems;
    private final int selectedItems;
    private final int filteredItems;
    private final boolean filterActive;

    // Uses 0 / false for every parameter whose bit is set in mask.
    public FilteredListState(int totalItems, int selectedItems, int filteredItems, boolean filterActive, int mask,
            DefaultConstructorMarker marker) {
        // Worked example: mask 6 sets bits 2 and 4, so selectedItems and filteredItems become 0,
        // while totalItems and filterActive keep the passed values; with mask 0 every argument is
        // kept.
        this((mask & 1) != 0 ? 0 : totalItems, (mask & 2) != 0 ? 0 : selectedItems,
                (mask & 4) != 0 ? 0 : filteredItems, (mask & 8) != 0 ? false : filterActive);
    }

    public FilteredListState(int totalItems, int selectedItems, int filteredItems, boolean filterActive) {
        this.totalItems = totalItems;
        this.selectedItems = selectedItems;
        this.filteredItems = filteredItems;
        this.filterActive = filterActive;
    }

    public final int getTotalItems() { return totalItems; }

    public final int getSelectedItems() { return selectedItems; }

    public final int getFilteredItems() { return filteredItems; }

    public final boolean isFilterActive() { return filterActive; }

    public boolean equals(Object other) {
        if (this == other) return true;
        // Only another FilteredListState can be equal; after that, all four fields must match.
        if (!(other instanceof FilteredListState)) return false;
        FilteredListState o = (FilteredListState) other;
        if (totalItems != o.totalItems) return false;
        if (selectedItems != o.selectedItems) return false;
        if (filteredItems != o.filteredItems) return false;
        return filterActive == o.filterActive;
    }

    public int hashCode() {
        // Each field is folded in as result * 31 + fieldHash in declaration order, so two states
        // with the same numbers in different fields usually hash differently.
        int result = Integer.hashCode(totalItems);
        result = result * 31 + Integer.hashCode(selectedItems);
        result = result * 31 + Integer.hashCode(filteredItems);
        result = result * 31 + Boolean.hashCode(filterActive);
        return result;
    }

    public String toString() {
        return "FilteredListState(totalItems=" + totalItems
                + ", selectedItems=" + selectedItems
                + ", filteredItems=" + filteredItems
                + ", filterActive=" + filterActive + ")";
    }
}
