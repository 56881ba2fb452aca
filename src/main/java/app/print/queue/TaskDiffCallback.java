package app.print.queue;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import printtask.PrintTask;

/**
 * Both items are cast to PrintTask, so any other type throws ClassCastException.
 */
public final class TaskDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean a(Object oldItem, Object newItem) {
        return isSameContent((PrintTask) oldItem, (PrintTask) newItem);
    }

    @Override
    public boolean b(Object oldItem, Object newItem) {
        return isSameItem((PrintTask) oldItem, (PrintTask) newItem);
    }

    /**
     * Compares only id, divider label and printed count. Quantity, status and article fields do
     * not affect the result.
     */
    public boolean isSameContent(PrintTask oldItem, PrintTask newItem) {
        Intrinsics.g(oldItem,"oldItem");
        Intrinsics.g(newItem,"newItem");
        return (oldItem.getId() == newItem.getId() &&
                Intrinsics.areEqual(oldItem.getDividerLabel(), newItem.getDividerLabel())) &&
                oldItem.getPrintedCount() == newItem.getPrintedCount();
    }

    /**
     * Identity is the id alone.
     */
    public boolean isSameItem(PrintTask oldItem, PrintTask newItem) {
        Intrinsics.g(oldItem,"oldItem");
        Intrinsics.g(newItem,"newItem");
        return oldItem.getId() == newItem.getId();
    }
}
