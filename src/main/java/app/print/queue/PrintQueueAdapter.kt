/*
 * Shows print tasks in a RecyclerView, binding each row to its task and to the view model and
 * showing either the article image or a placeholder. New lists go in through submitResult, which
 * passes them via listUpdater to ListAdapter's submitList, where TaskDiffCallback compares old and
 * new items. getItemCount and bindItem both read the adapter's current list through
 * currentListProvider, so the count and the rows always come from the same list. Every row uses
 * the TaskViewHolder type.
 */
package app.print.queue

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.glide.ImageLoader
import app.resources.R
import com.galneto.retail.dravavex.databinding.PrintQueueTasksRowBinding
import com.galneto.retail.dravavex.print.queue.list.PrintTasksViewModel
import printtask.PrintTask
import ui.sticky.DataBindingViewHolder

class PrintQueueAdapter(
    private val viewModel: PrintTasksViewModel,
    private val imageLoader: ImageLoader
) : ListAdapter<PrintTask, DataBindingViewHolder>(TaskDiffCallback() as DiffUtil.ItemCallback<PrintTask>) {

    /** Access to the adapter's current list and to submitList. */
    private var currentListProvider: () -> List<PrintTask> = { currentList }
    private var listUpdater: (List<PrintTask>) -> Unit = { newItems -> submitList(newItems) }

    /**
     * Turns a resource id into a Drawable for a context; bind uses it for both drawable and color
     * ids.
     */
    var drawableGetter: (Context, Int) -> Drawable? =
        { context, resId -> ContextCompat.getDrawable(context, resId) }
        private set

    override fun getItemCount(): Int {
        return currentListProvider().size
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Binds the task at [position] to the given holder.
     */
    fun bindItem(holder: DataBindingViewHolder, position: Int) {
        // The position must be within the current list. The cast holds because onCreateViewHolder
        // makes only TaskViewHolder.
        val item = currentListProvider()[position]
        (holder as TaskViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return TaskViewHolder(parent)
    }

    /**
     * Submits a new list of tasks to the adapter.
     */
    fun submitResult(result: List<PrintTask>) {
        // submitList may diff in the background, so the new items can appear after this returns.
        listUpdater(result)
    }

    private inner class TaskViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.print_queue_tasks_row,
        viewGroup
    ) {
        fun bind(task: PrintTask) {
            val myBinding = binding as PrintQueueTasksRowBinding
            myBinding.item = task
            // Gives the row layout access to the view model as well as the task.
            myBinding.listItem = viewModel
            // A null name is what PrintTaskBuilder produces when no article matched the task's
            // identifier. Both branches set the image and the background because recycled holders
            // keep whatever the previous task set.
            if (task.name == null) {
                myBinding.articleImage.setImageDrawable(
                    drawableGetter(myBinding.root.context, R.drawable.article_placeholder)
                )
                // A color resource id is resolved through the same getter to serve as the
                // placeholder background.
                myBinding.articleImage.background =
                    drawableGetter(myBinding.root.context, R.color.article_placeholder_background)
            } else {
                imageLoader.loadImage(myBinding.articleImage, task.imageUrl)
                myBinding.articleImage.background =
                    drawableGetter(myBinding.root.context, R.drawable.article_image_background)
            }
        }
    }
}
