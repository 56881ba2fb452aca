/*
 * Shows group headers and notice rows as one flat list, diffed by ListEntryDiffCallback.
 * updateList submits a full list and keeps it as unFilteredList. The filter narrows that copy with
 * performFilter and submits the result, and it tells the Contract when a query matches nothing.
 * Each entry's type selects its view holder, and rows and headers both bind the shared list view
 * model. hasFollowingDivider uses the view types of neighbouring positions to decide where row
 * dividers go.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListHeaderBinding
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListItemBinding
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListAdapter.ListEntry
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListAdapter.ListEntry.Header
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListAdapter.ListEntry.Row
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.performFilter
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class NorneVelListAdapter(private val viewModel: NorneVelListViewModel, private val contract: Contract) :
    ListAdapter<NorneVelListAdapter.ListEntry, DataBindingViewHolder>(ListEntryDiffCallback()), Filterable {

    /**
     * The host implements this to show or hide the no-result label. The adapter calls it from
     * performFiltering, which Filter runs on a worker thread.
     */
    interface Contract {
        fun noSearchResultLabelVisibility(visibility: Int)
    }

    /**
     * Only updateList sets this. Filtering always starts from this list, so widening a query
     * brings back entries that an earlier, narrower query removed.
     */
    var unFilteredList: List<ListEntry> = emptyList()

    /**
     * viewType comes from getItemViewType, that is, the entry's type field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            HEADER_TYPE -> HeaderViewHolder(parent)
            ROW_TYPE -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is RowViewHolder -> {
                // The cast is correct only while the holder's view type matches the entry's type.
                val entry = currentList[position] as Row
                holder.bind(entry)
            }
            is HeaderViewHolder -> {
                val entry = currentList[position] as Header
                holder.bindTitle(entry.title)
            }
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val listExpectedProcessing: List<ListEntry>?
                listExpectedProcessing = unFilteredList.performFilter(
                    charSequence
                )

                // The label shows only when the source has entries and none match. An empty source
                // hides it, so an empty list never reads as "no results".
                if (listExpectedProcessing.isEmpty() && unFilteredList.isNotEmpty()) {
                    contract.noSearchResultLabelVisibility(View.VISIBLE)
                } else {
                    contract.noSearchResultLabelVisibility(View.GONE)
                }

                val filterResults = FilterResults()
                filterResults.values = listExpectedProcessing
                filterResults.count = listExpectedProcessing.size
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // The cast matches the list stored in performFiltering. unFilteredList is left
                // untouched, so the next query filters the full list again.
                submitList(filterResults.values as List<ListEntry>)
            }
        }
    }

    override fun getItemCount() = currentList.size

    /**
     * A header returns its string resource id; a row returns the hash of its shipmentId. This
     * differs from the row's diff id, which hashes the whole model.
     */
    override fun getItemId(position: Int): Long {
        val entry = currentList[position]
        return (if (entry.type == HEADER_TYPE) (entry as Header).title else (entry as Row).model.shipmentId.hashCode()).toLong()
    }

    override fun getItemViewType(position: Int) = currentList[position].type

    /**
     * Example with [Header, Row, Row, Header, Row]: position 1 gives true, position 2 gives false
     * because a header follows, and position 4 gives false because it is last. Position 0 always
     * gives false.
     */
    fun hasFollowingDivider(position: Int) =
        position > 0 && position + 1 != itemCount && getItemViewType(position) != HEADER_TYPE && getItemViewType(
            position + 1
        ) != HEADER_TYPE

    /**
     * An active query is not reapplied: the full list replaces whatever filtered list is shown
     * until the next filter call.
     */
    fun updateList(entries: ArrayList<ListEntry>) {
        // Submit new list, this will in the background calculate if the items changed and will refresh efficiently
        // instead of a whole list refresh if needed.
        submitList(entries)

        // Backup list in an unfiltered state for the filter.
        unFilteredList = entries
    }

    private inner class RowViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.shipments_incoming_select_notices_list_item, viewGroup) {

        fun bind(entry: Row) {
            (binding() as ShipmentsIncomingNorneVelListItemBinding).apply {
                // Each row gets its own model and the same shared list view model.
                listItemModel = entry.model
                viewModel = this@NorneVelListAdapter.viewModel
            }
        }
    }

    private inner class HeaderViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.shipments_incoming_select_notices_list_header, viewGroup) {

        /**
         * title is a string resource id, not text.
         */
        fun bindTitle(title: Int) {
            (binding() as ShipmentsIncomingNorneVelListHeaderBinding).apply {
                this.title = title
                this.viewModel = this@NorneVelListAdapter.viewModel
            }
        }
    }

    private class ListEntryDiffCallback : DiffUtil.ItemCallback<ListEntry>() {

        override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
            // Identity is the entry's id: the title resource for headers and the model's hash for
            // rows.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
            // Data-class equality covers only the constructor properties, the model or title plus
            // groupBy. The body-declared type and id are not compared.
            return oldItem == newItem
        }

    }

    /**
     * An entry of the list: either a group header or a notice row.
     */
    sealed class ListEntry {
        /**
         * groupBy records the status group an entry belongs to, for headers and rows alike.
         */
        abstract val groupBy: ShipmentStatus
        abstract val id: Int
        abstract val type: Int

        /**
         * A header's id equals its title resource id, so two headers with the same title look like
         * the same item to the diff.
         */
        data class Header(@StringRes val title: Int, override var groupBy: ShipmentStatus) : ListEntry() {
            override var type: Int = HEADER_TYPE
            override var id: Int = title
        }

        data class Row(val model: ListItemModel, override var groupBy: ShipmentStatus) : ListEntry() {
            override var type: Int = ROW_TYPE
            /**
             * The id follows whatever hashCode ListItemModel defines.
             */
            override var id: Int = model.hashCode()
        }
    }

    companion object {

        /**
         * These constants serve both as RecyclerView view types and as entry type values, so the
         * holder choice and the casts in onBindViewHolder depend on them matching.
         */
        @VisibleForTesting
        const val HEADER_TYPE = 0
        @VisibleForTesting
        const val ROW_TYPE = 1
    }
}
