/*
 * Shows task rows in a RecyclerView through data binding, giving each row its TaskItemModel and
 * the one TaskListViewModel held by the adapter; setItems swaps the whole list and triggers a full
 * redraw.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.SynchronizationTasksListItemBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class TaskListAdapter(
    private val viewModel: TaskListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>() {
    private val items = ArrayList<TaskItemModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<TaskItemModel>) {
        items.clear()
        items += newItems
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TaskItemViewHolder.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as TaskItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        TaskItemViewHolder(parent)

    override fun getItemCount(): Int = items.size

    private inner class TaskItemViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.synchronization_tasks_list_item, viewGroup) {
        /**
         * Gives each row the same adapter-level view model alongside its own task model.
         */
        fun bind(itemListModel: TaskItemModel) {
            val binding = binding() as SynchronizationTasksListItemBinding
            binding.viewModel = viewModel
            binding.task = itemListModel
        }
    }
}
