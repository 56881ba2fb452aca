/*
 * Tells RecyclerView's DiffUtil how two snapshots of overview rows differ. It indexes each list
 * directly by position and reports sizes straight from the lists.
 */
package app.overview;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class OverviewDiffCallback extends DiffUtil.Callback {

    private final List<OverviewListItem> newList;
    private final List<OverviewListItem> oldList;

    public OverviewDiffCallback(List<OverviewListItem> oldEntryList, List<OverviewListItem> newEntryList) {
        Intrinsics.checkNotNullParameter(oldEntryList, "oldEntryList");
        Intrinsics.checkNotNullParameter(newEntryList, "newEntryList");
        this.oldList = oldEntryList;
        this.newList = newEntryList;
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return itemsEqual(oldItemPosition, newItemPosition);
    }

    /**
     * Item identity and content both use the full equals. A row whose status or date changes
     * therefore counts as a different item, which DiffUtil reports as a removal plus an insertion
     * rather than a change.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return itemsEqual(oldItemPosition, newItemPosition);
    }

    public int getNewListSize() {
        return this.newList.size();
    }

    public int getOldListSize() {
        return this.oldList.size();
    }

    private final boolean itemsEqual(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
    }
}
