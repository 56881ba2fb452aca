/*
 * Shows synchronization task rows in a RecyclerView, binding each row's layout to its
 * TaskItemModel and to the shared TaskListViewModel. submitItems replaces the whole list and
 * redraws every row.
 */
package app.synchronization

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SynchronizationTasksListItemBinding
import app.resources.AppIds
import ui.sticky.DataBindingViewHolder

internal class TaskListAdapter(private val viewModel: TaskListViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    private inner class TaskViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(AppIds.synchronizationTasksListItem, parent) {

         fun bind(itemListModel: TaskItemModel) {
            val viewBinding = binding as SynchronizationTasksListItemBinding
            viewBinding.setDetailModel(viewModel)
            viewBinding.setItemModel(itemListModel)
        }
    }

    private val items: MutableList<TaskItemModel?> = ArrayList()

     /**
      * The cast holds because onCreateViewHolder only ever creates TaskViewHolder; a null entry at
      * this position throws on the !! check.
      */
     fun bindItem(holder: DataBindingViewHolder, position: Int) {
        val taskViewHolder = holder as TaskViewHolder
        taskViewHolder.bind(items.get(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return TaskViewHolder(parent)
    }

     /**
      * Copies the given elements into the adapter's own list, so later changes to the caller's
      * list are not shown until the next call.
      */
     fun submitItems(items: List<TaskItemModel?>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

     override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
