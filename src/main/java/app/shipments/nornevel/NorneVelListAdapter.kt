/*
 * Shows a list that mixes header entries (view type 0) and row entries (view type 1), lets
 * ListAdapter diff each submitted list, and supplies the sticky-header callbacks for those
 * headers. updateEntries keeps the full entry list in entries and displays it. The filter searches
 * entries, passes the visible rows' models to the view model through setItems, and then displays
 * the narrowed list. Positions passed to the view-type, id and header methods are always resolved
 * against currentList, which may hold only the filtered subset.
 */
package app.shipments.nornevel

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.databinding.ShipmentsIncomingNorneVelListHeaderBinding
import app.databinding.ShipmentsIncomingNorneVelListItemBinding
import app.shipment.model.ShipmentStatus
import app.shipments.ListItemModel
import app.shipments.search
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration
import com.galneto.retail.dravavex.view.TypeFacedTextView

internal class NorneVelListAdapter(private val viewModel: NorneVelViewModel) : ListAdapter<NorneVelListAdapter.ListEntry, DataBindingViewHolder>(EntryDiffCallback()), Filterable, StickyHeaderDecoration.Callback {

    companion object {
        const val SPAN_COUNT = 4 * 2
    }

    /**
     * Unfiltered source that the filter searches, so a broader query can bring back rows that an
     * earlier, narrower query hid from currentList.
     */
    var entries: List<ListEntry> = emptyList()
        private set

    /**
     * True only for an inner row whose next entry is also a row. For example, in [Header, Row,
     * Row, Row], position 1 gives true (positions 1 and 2 are rows), position 3 gives false
     * because nextPos 4 equals the size, and position 0 always gives false.
     */
    fun shouldShowDivider(position: Int): Boolean {
        val nextPos = position + 1
        // Only show divider lines if there are items above and below
        return position > 0
                && nextPos != currentList.size
                && getItemViewType(position) != 0
                && getItemViewType(nextPos) != 0
    }

    private inner class HeaderViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.shipments_incoming_select_notices_list_header,
        viewGroup
    ) {
        /**
         * Assigns the header's string resource id to the binding's count variable.
         */
        fun bindTitle(title: Int) {
            (binding as ShipmentsIncomingNorneVelListHeaderBinding).count = title
        }
    }


    private inner class RowViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.shipments_incoming_select_notices_list_item,
        viewGroup
    ) {

        fun bindRow(entry: ListEntry.Row) {
            (binding as ShipmentsIncomingNorneVelListItemBinding).apply {
                viewModel = entry.model
                // The qualified this is needed because inside apply a bare viewModel would resolve
                // to the binding's own property set on the line above.
                detailViewModel = this@NorneVelListAdapter.viewModel
            }
        }

    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bindTitle((currentList[position] as ListEntry.Header).title)
            is RowViewHolder -> holder.bindRow(currentList[position] as ListEntry.Row)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs performFiltering on a worker thread and publishResults on the main
             * thread, so only publishResults touches the view model and submitList.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val result = search(entries, charSequence)
                return Filter.FilterResults().apply {
                    values = result
                    count = result.size
                }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                @Suppress("UNCHECKED_CAST")
                val result = filterResults.values as List<ListEntry>
                // Header entries are dropped, so the view model receives only the row models left
                // visible by the query, and their ids become what persistSelection sends.
                val items = result.filterIsInstance(ListEntry.Row::class.java).map { it.model }
                viewModel.setItems(items)

                submitList(result)
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun getItemId(position: Int): Long {
        // A header's id is its title resource id, because Int.hashCode returns the value itself. A
        // row's id is the hash of its shipmentId string.
        val entry = currentList[position]
        val id  = if (entry.viewType == 0) {
            (entry as ListEntry.Header).title.hashCode()
        } else {
            (entry as ListEntry.Row).model.shipmentId.hashCode()
        }
        return id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return currentList[position].viewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }

    }

    override fun bindHeader(header: View, position: Int) {
        val entry = currentList[position] as ListEntry.Header
        header.findViewById<TypeFacedTextView>(R.id.header_title).apply {
            text = resources.getText(entry.title)
        }
    }

    override fun isHeaderPosition(position: Int): Boolean {
        // The range check comes first, so an out-of-range position returns false instead of making
        // currentList throw inside getItemViewType.
        return position in 0..(currentList.size - 1) &&  getItemViewType(position) == 0
    }

    override fun getHeaderLayout(position: Int): Int {
        return R.layout.shipments_incoming_select_notices_list_header
    }


    /**
     * The list is always submitted. Entries, the source that filtering searches, is always replaced
     * with the new list, including an empty one.
     */
    fun updateEntries(entries: ArrayList<ListEntry>) {
        // Submitting the full list replaces whatever filtered result is on screen.
        submitList(entries)
        this.entries = entries
    }

    /**
     * Item identity is full data-class equality, and content sameness compares itemId. Any change
     * to a row's model therefore makes DiffUtil treat the row as removed and reinserted, not
     * changed in place.
     */
    private class EntryDiffCallback : DiffUtil.ItemCallback<ListEntry>() {
        override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry) = matchesItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean = matchesId(oldItem, newItem)

        fun matchesId(oldItem: ListEntry, newItem: ListEntry): Boolean =
            oldItem.itemId == newItem.itemId

        fun matchesItem(oldItem: ListEntry, newItem: ListEntry): Boolean =
            oldItem == newItem
    }

    /**
     * View type 0 is a header, view type 1 a row.
     */
    internal sealed class ListEntry {
        abstract val itemId: Int
        abstract val viewType: Int
        abstract val groupBy: ShipmentStatus?

        /**
         * Contains the models and an extra group property which is used to group items.
         */
        data class Row(val model: ListItemModel, override val groupBy: ShipmentStatus) : ListEntry() {
            override val viewType: Int = 1

            // Derived from the whole model's hash, unlike getItemId, which uses only shipmentId.
            override val itemId: Int = model.hashCode()
        }

        /**
         * Header descriptor. Contains the group property to which the header belongs
         * and the title resource.
         */
        data class Header(val title: Int, override val groupBy: ShipmentStatus) : ListEntry() {
            override val viewType: Int = 0

            /**
             * Equals title itself, since an Int hashes to its own value.
             */
            override val itemId: Int = title.hashCode()
        }
    }
}
