/*
 * Tells DiffUtil how an old list of log entries maps onto a new one, matching entries by stable
 * id. DiffUtil reads both sizes, then calls the comparisons with positions inside each list.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class LogDiffCallback extends DiffUtil.Callback {
    private final List oldEntries;
    private final List newEntries;

    public LogDiffCallback(List oldEntryList, List newEntryList) {
        super();
        Intrinsics.checkNotNullParameter(oldEntryList, "oldEntryList");
        Intrinsics.checkNotNullParameter(newEntryList, "newEntryList");
        this.oldEntries = oldEntryList;
        this.newEntries = newEntryList;
    }

    /**
     * oldPosition indexes the old list and newPosition the new one; each element must be a
     * LogListAdapter.ListEntry or the cast fails.
     */
    private final boolean hasSameId(int oldPosition, int newPosition) {
        LogListAdapter.ListEntry oldEntry = (LogListAdapter.ListEntry)this.oldEntries.get(oldPosition);
        LogListAdapter.ListEntry newEntry = (LogListAdapter.ListEntry)this.newEntries.get(newPosition);
        return oldEntry.getStableId() == newEntry.getStableId();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return this.hasSameId(oldPosition, newPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Content is judged by stable id alone, the same test areItemsTheSame uses.
        return this.hasSameId(oldPosition, newPosition);
    }

    @Override
    public int getNewListSize() {
        return this.newEntries.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldEntries.size();
    }
}
