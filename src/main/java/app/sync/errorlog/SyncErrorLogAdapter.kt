/*
 * Shows sync error log items in a RecyclerView, each bound by data binding to one row layout.
 * Submitted lists are diffed with SyncErrorDiffCallback. onCreateViewHolder builds a
 * SyncErrorViewHolder, and onBindViewHolder casts the holder back to that type to set the item at
 * its position.
 */
package app.sync.errorlog

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsSyncErrorLogItemBinding as SyncErrorLogItemBinding
import app.resources.R
import ui.sticky.DataBindingViewHolder

class SyncErrorLogAdapter: ListAdapter<SyncErrorLogItem, DataBindingViewHolder>(SyncErrorDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = SyncErrorViewHolder(parent)

    /**
     * False only for the last position: with three items, position 2 gives 3 == 3.
     */
    fun isNotLastPosition(position: Int): Boolean {
        return position + 1 != currentList.size
    }

    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as SyncErrorViewHolder).bind(
            currentList[position]
        )
    }


    private class SyncErrorDiffCallback: DiffUtil.ItemCallback<SyncErrorLogItem>() {

        /**
         * Equality also decides identity, so an altered item counts as removed and inserted.
         */
        override fun areItemsTheSame(oldItem: SyncErrorLogItem, newItem: SyncErrorLogItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: SyncErrorLogItem, newItem: SyncErrorLogItem): Boolean {
            return oldItem == newItem
        }
    }

    private inner class SyncErrorViewHolder(viewGroup: ViewGroup): DataBindingViewHolder(R.layout.synchronization_task_details_sync_error_log_item, viewGroup) {

        fun bind(model: SyncErrorLogItem) {
            (binding as SyncErrorLogItemBinding).model = model
        }
    }
}
