/*
 * Shows DifferenceListGroupModel rows under a single header in a RecyclerView and also answers the
 * sticky header callbacks for the same data. setItems wraps the models into ListEntry objects,
 * diffs them against the current entries with EntryDiffCallback, then swaps the entries list.
 * Every count, view type, id and bind method reads that one list. The view type of each entry
 * decides which of the two view holders is created and bound.
 */
package app.groupview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistgroupHeaderBinding
import app.databinding.LoadingStatusBinding as WidgetDifferencelistgroupRowBinding
import com.galneto.retail.dravavex.view.TypeFacedTextView
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

/**
 * This Adapter shows the difference list groups below a header.
 * Updates are diffed with DiffUtil so only the necessary items are rebound.
 */
class DifferenceListGroupWidgetAdapter(private val viewModel: GroupViewModel) : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.Callback {

    companion object {}

    /**
     * Only setItems replaces the contents of this list, so the positions the other methods receive
     * refer to the most recent call.
     */
    private val entries = mutableListOf<ListEntry>()

    /**
     * The viewType comes from getItemViewType, so only HEADER and ROW occur; any other value
     * throws IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            ListEntry.HEADER -> HeaderViewHolder(parent)
            ListEntry.ROW -> RowViewHolder(parent)
            else -> error("Unknown view type $viewType")
        }
    }

    /**
     * Creates a list of ListEntry Model, so DiffUtil can compare the changes on the list
     */
    private fun buildEntries(list : List<DifferenceListGroupModel>) : List<ListEntry>{
        // The header always sits at index 0, so model i lands at position i + 1, and an empty
        // input still yields one header entry.
        val groupEntries = mutableListOf<ListEntry>()

        // Add header
        groupEntries.add(ListEntry.Header(R.string.group_title))

        // Add rows
        list.forEach { groupEntries.add(ListEntry.Row(it))}

        return groupEntries
    }

    /**
     * This propagates changes in the itemlist
     */
    fun setItems(list: List<DifferenceListGroupModel>) {
        val newEntries = buildEntries(list)
        // The diff is computed against the old entries before they are cleared; on the first call
        // the old list is empty, so every entry is reported as inserted.
        val diff = DiffUtil.calculateDiff(EntryDiffCallback(entries, newEntries))
        entries.clear()
        entries.addAll(newEntries)
        // Dispatching comes after the swap because the notified rebinds read entries and must see
        // the new data.
        diff.dispatchUpdatesTo(this)
    }

    override fun isHeaderPosition(position: Int): Boolean {
        // The bounds check makes positions outside the list, such as -1, return false instead of
        // throwing.
        return position in entries.indices
                && getItemViewType(position) == ListEntry.HEADER
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.widget_differencelistgroup_header
    }

    /**
     * The cast throws if position holds a row, so this only works for positions that
     * isHeaderPosition accepted.
     */
    override fun bindHeader(header: View, position: Int) {
        val entry = entries[position] as ListEntry.Header
        val title = header.findViewById<TypeFacedTextView>(R.id.count_title)
        title.text = title.resources.getText(entry.titleResId)
    }

    override fun getItemCount() = entries.size

    /**
     * A header's id is its resource id itself, since Int.hashCode returns the value; rows with the
     * same groupName share an id.
     */
    override fun getItemId(position: Int): Long {
        val entry = entries[position]
        return if (entry.viewType == ListEntry.HEADER) {
            (entry as ListEntry.Header).titleResId.hashCode().toLong()
        } else {
            (entry as ListEntry.Row).model.groupName.hashCode().toLong()
        }
    }

    override fun getItemViewType(position: Int) = entries[position].viewType

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, position)
            is RowViewHolder -> bindRow(holder, position)
            else -> error("Unknown view type $this")
        }
    }

    private fun bindHeader(vh: HeaderViewHolder, position: Int) {
        vh.bind(entries[position] as ListEntry.Header)
    }

    private fun bindRow(vh: RowViewHolder, position: Int) {
        vh.bind(entries[position] as ListEntry.Row)
    }

    /**
     * An entry of the list; each view type has its own view holder.
     */
    private sealed class ListEntry {
        /**
         * These are the values getItemViewType returns and onCreateViewHolder and compareEntries
         * match on.
         */
        companion object {
            const val ROW = 1
            const val HEADER = 0
        }

        abstract val viewType: Int

        class Header(val titleResId: Int) : ListEntry() {
            override val viewType = HEADER
        }

        class Row(val model: DifferenceListGroupModel) : ListEntry() {
            override val viewType = ROW
        }
    }

    private inner class HeaderViewHolder(parent: ViewGroup) :
            DataBindingViewHolder(R.layout.widget_differencelistgroup_header, parent) {

        fun bind(item: ListEntry.Header) {
            (binding as WidgetDifferencelistgroupHeaderBinding).title = item.titleResId
        }
    }

    private inner class RowViewHolder(parent: ViewGroup) :
            DataBindingViewHolder(R.layout.widget_differencelistgroup_row, parent) {

        /**
         * Every row gets the adapter's single viewModel, and only infoViewModel changes from row
         * to row.
         */
        fun bind(item: ListEntry.Row) {
            (binding as WidgetDifferencelistgroupRowBinding).apply {
                statusViewModel = viewModel
                infoViewModel = item.model
            }
        }
    }

    private class EntryDiffCallback(private val oldEntries: List<ListEntry>, private val newEntries: List<ListEntry>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldEntries.size

        override fun getNewListSize() = newEntries.size

        /**
         * Identity and contents use one test, so DiffUtil never sees a same item with changed
         * contents; a row whose compared fields change counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = compareEntries(oldItemPosition, newItemPosition)

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = compareEntries(oldItemPosition, newItemPosition)

        /**
         * items and contents are compared the same way: headers by title, rows by model
         */
        private fun compareEntries(oldPosition: Int, newPosition: Int): Boolean {
            val oldEntry = oldEntries[oldPosition]
            val newEntry = newEntries[newPosition]

            return when {
                // Headers match on titleResId and rows on model equality, which checks only three
                // fields; a header never matches a row.
                oldEntry.viewType == ListEntry.HEADER && newEntry.viewType == ListEntry.HEADER -> (oldEntry as ListEntry.Header).titleResId == (newEntry as ListEntry.Header).titleResId
                oldEntry.viewType == ListEntry.ROW && newEntry.viewType == ListEntry.ROW -> (oldEntry as ListEntry.Row).model == (newEntry as ListEntry.Row).model
                else -> false
            }
        }
    }
}
