/*
 * Holds one option of a facet filter: its name, the count of items matching it, whether the user
 * picked it and whether it can be picked. Only selected can change after construction. selected
 * also takes part in equals and hashCode, so toggling it changes the entry's hash while the entry
 * sits in a hashed collection.
 */
package app.facets;

import kotlin.jvm.internal.Intrinsics;

public final class FilterEntryModel {
    private final int amount;
    private final String name;
    private boolean selected;
    private final boolean selectable;

    public FilterEntryModel(String name, int amount, boolean selected, boolean selectable) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.amount = amount;
        this.selected = selected;
        this.selectable = selectable;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Changes the only mutable field; FilterGroupModel reads it through isSelected when it builds
     * labels and counts.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterEntryModel)) {
            return false;
        }
        FilterEntryModel filterEntryModel = (FilterEntryModel) obj;
        return Intrinsics.areEqual(this.name, filterEntryModel.name) && this.amount == filterEntryModel.amount && this.selected == filterEntryModel.selected && this.selectable == filterEntryModel.selectable;
    }

    /**
     * Combines the four fields with the multiply-by-31 scheme, in the same order that equals
     * compares them.
     */
    public int hashCode() {
        return (((((this.name.hashCode() * 31) + Integer.hashCode(this.amount)) * 31) + Boolean.hashCode(this.selected)) * 31) + Boolean.hashCode(this.selectable);
    }

    public String toString() {
        return "FilterEntryModel(name=" + this.name + ", amount=" + this.amount + ", isSelected=" + this.selected + ", isSelectable=" + this.selectable + ")";
    }
}
