/*
 * Tells RecyclerView's DiffUtil how to compare PrintTask rows. Two rows count as the same item
 * when their task ids match, and as the same content when the tasks are equal. The Object
 * overrides cast their arguments to PrintTask and hand them to the typed methods.
 */
package app.print.queue;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import printtask.PrintTask;

public final class TaskDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return isSameContent((PrintTask) oldItem, (PrintTask) newItem);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return isSameItem((PrintTask) oldItem, (PrintTask) newItem);
    }

    /**
     * Every field counts: the row shows the article, the quantities and the status.
     */
    public boolean isSameContent(PrintTask oldItem, PrintTask newItem) {
        Intrinsics.checkNotNullParameter(oldItem,"oldItem");
        Intrinsics.checkNotNullParameter(newItem,"newItem");
        return oldItem.equals(newItem);
    }

    /**
     * Because identity comes from the task id alone, a task whose status or quantities changed is
     * still matched as the same item. isSameContent then reports the change, so the row is rebound
     * rather than removed and inserted.
     */
    public boolean isSameItem(PrintTask oldItem, PrintTask newItem) {
        Intrinsics.checkNotNullParameter(oldItem,"oldItem");
        Intrinsics.checkNotNullParameter(newItem,"newItem");
        return oldItem.getTaskId() == newItem.getTaskId();
    }
}
