/*
 * Lists task logs in a RecyclerView, grouped into error, fatal and sent sections that each begin
 * with a header entry. submitList builds a flat entry list with addLevelEntries, diffs it against
 * the current entries and swaps the backing list. getItemViewType reads each entry's viewType,
 * onCreateViewHolder maps that to a header or row holder, and onBindViewHolder casts the entry to
 * the matching subtype.
 */
package app.log

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsLogItemBinding
import com.galneto.retail.dravavex.databinding.SynchronizationTaskDetailsLogItemHeaderBinding
import app.task2.TaskLogType
import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel
import ui.sticky.DataBindingViewHolder

class LogListAdapter(private val viewModel: LogListViewModel) : RecyclerView.Adapter<DataBindingViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ROW = 1
    }

    /**
     * Backing list for every adapter callback; only submitList changes its contents.
     */
    private val entries: ArrayList<ListEntry> = ArrayList()

    sealed class ListEntry {
        class Header(val titleRes: Int) : ListEntry() {
            override val viewType: Int = TYPE_HEADER
            /**
             * The title resource id doubles as stableId, and each title is added at most once per
             * list.
             */
            override val stableId: Int = titleRes
        }

        class Row(val log: LogItemModel) : ListEntry() {
            override val viewType: Int = TYPE_ROW
            /**
             * stableId follows LogItemModel.hashCode, so two rows whose logs hash alike share an
             * id.
             */
            override val stableId: Int = log.hashCode()
        }

        abstract val viewType: Int
        abstract val stableId: Int
    }

    override fun getItemCount(): Int = entries.size

    /**
     * For entries [Header, Row, Row, Header, Row], only position 1 gets a divider: 0 is excluded,
     * 2 precedes a header, 3 is a header, and 4 is last.
     */
    fun shouldShowDivider(position: Int): Boolean {
        return position > 0 && position + 1 != entries.size && getItemViewType(position) != TYPE_HEADER && getItemViewType(
            position + 1
        ) != TYPE_HEADER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(parent)
            TYPE_ROW -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int = entries[position].viewType

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // Holders are created from the same entry's viewType, so each cast here matches the holder
        // type.
        when (holder) {
            is HeaderViewHolder -> holder.bind(entries[position] as ListEntry.Header, position)
            is RowViewHolder -> holder.bind(entries[position] as ListEntry.Row)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun buildEntries(items: List<LogItemModel>): List<ListEntry> = ArrayList<ListEntry>().apply {
        addLevelEntries(items, this)
    }

    // Groups the logs by type (errors, fatals, sent), each group preceded by its header.
    private fun addLevelEntries(items: List<LogItemModel>, list: ArrayList<ListEntry>) {
        // Sections always come in error, fatal, sent order; within a section the input order is
        // kept. Logs of other types are dropped, and empty input yields no entries.
        if (items.any { it.type == TaskLogType.ERROR }) {
            list.add(ListEntry.Header(R.string.log_type_error))

            list.addAll(
                items.filter { it.type == TaskLogType.ERROR }.map { ListEntry.Row(it) })

        }
        if (items.any { it.type == TaskLogType.FATAL }) {
            list.add(ListEntry.Header(R.string.log_type_fatal))
            list.addAll(
                items.filter { it.type == TaskLogType.FATAL }.map { ListEntry.Row(it) })
        }
        if (items.any { it.type == TaskLogType.SENT }) {
            list.add(ListEntry.Header(R.string.log_type_sent))
            list.addAll(
                items.filter { it.type == TaskLogType.SENT }.map { ListEntry.Row(it) })
        }
    }

    fun submitList(items: List<LogItemModel>) {
        val newEntries = buildEntries(items)
        // calculateDiff runs synchronously, so the old entries are read before they are cleared
        // below.
        val diff = DiffUtil.calculateDiff(LogDiffCallback(entries, newEntries))
        entries.clear()
        entries.addAll(newEntries)
        // Dispatch comes after the swap so rebinding reads the new entries.
        diff.dispatchUpdatesTo(this)
    }

    private inner class RowViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.synchronization_task_details_log_item, parent) {

        fun bind(logListItem: ListEntry.Row) {
            // The cast matches the row layout passed to the superclass.
            val itemBinding = binding as SynchronizationTaskDetailsLogItemBinding
            itemBinding.viewModel = viewModel
            itemBinding.model = logListItem.log
        }
    }

    private inner class HeaderViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.synchronization_task_details_log_item_header, parent) {

        fun bind(logListItem: ListEntry.Header, position: Int) {
            (binding as SynchronizationTaskDetailsLogItemHeaderBinding).apply {
                title = logListItem.titleRes
                // Only the first header hides its bottom border; each later header keeps it to
                // separate sections.
                bottomTaskBorder.visibility = if (position == 0) View.GONE else View.VISIBLE
            }
        }
    }
}
