/*
 * Feeds a RecyclerView of outgoing shipment rows from view states. A success state is mapped and
 * sorted into the full entry list, which is then run through the Android Filter with the last
 * query. The published result is diffed against the shown list before being copied in. Any other
 * state empties both lists at once without a diff. filterQuery is remembered so that fresh data is
 * filtered the same way as before.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewListItemBinding
import com.galneto.retail.dravavex.shipments.outgoing.overview.OverviewViewModel
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class OverviewListAdapter(
    private val viewModel: OverviewViewModel,
    private val overviewListItemModelMapper: OverviewListItemModelMapper,
    private val useCase: OverviewListUseCase
) : RecyclerView.Adapter<DataBindingViewHolder>(), Filterable {

    /**
     * Full mapped and sorted list; only the filter reads it, and rows are never bound from it
     * directly.
     */
    private val entries: MutableList<OverviewListItemModel> = mutableListOf()
    /**
     * Backs getItemCount and binding; only applyFilteredEntries and the clear in setViewState
     * change it.
     */
    private val filteredEntries: MutableList<OverviewListItemModel> = mutableListOf()

    private var filterQuery: String = ""

    /**
     * Sorting follows the enum's declaration order, so PENDING rows precede UNFINISHED, OPEN and
     * CLOSED rows; because sortedBy is stable, equal statuses keep their input order.
     */
    private fun createListEntries(list: List<ShipmentModel>): List<OverviewListItemModel> =
        list.map { overviewListItemModelMapper.mapShipmentToListItemModel(it, useCase) }
            .sortedBy { it.status }

    private fun setEntries(list: List<ShipmentModel>) {
        entries.repopulate(createListEntries(list))
        // Re-running the stored query makes the new rows appear later through publishResults, not
        // synchronously here.
        filterOn(filterQuery)
    }


    private fun applyFilteredEntries(list: List<OverviewListItemModel>) {
        // The diff must be computed before filteredEntries is overwritten, since the callback
        // reads the old list from that same object.
        val diffResult = DiffUtil.calculateDiff(
            OverViewListEntryDiffCallback(filteredEntries, list)
        )
        filteredEntries.repopulate(list)
        diffResult.dispatchUpdatesTo(this)
    }

    fun filterOn(query: String) {
        filterQuery = query
        filter.filter(query)
    }

    fun setViewState(widgetViewState: OverviewListViewState) = when (widgetViewState) {
        is OverviewListViewState.Success -> {
            setEntries(widgetViewState.overviewList)
        }
        else -> {
            // Clearing entries too keeps a later filter run from republishing stale rows;
            // notifyDataSetChanged is used because no diff is made here.
            entries.clear()
            filteredEntries.clear()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) =
        (holder as ItemViewHolder).bind(filteredEntries[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ItemViewHolder(parent)

    override fun getFilter(): Filter = object : Filter() {
        // Android's Filter runs this off the main thread, then hands the result to publishResults
        // on the main thread.
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val filteredList = mutableListOf<OverviewListItemModel>()
            // An empty query copies every entry; otherwise containsString matches the query
            // against the short identifier and type.
            if (charString.isEmpty()) {
                filteredList.repopulate(entries)
            } else {
                filteredList.addAll(entries.filter { it.containsString(charString) })
            }

            val filterResult = FilterResults()
            filterResult.values = filteredList
            filterResult.count = filteredList.size
            return filterResult
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) =
                applyFilteredEntries(filterResults.values as List<OverviewListItemModel>)
    }

    override fun getItemCount(): Int = filteredEntries.size

    /**
     * True for every row except the last: with three rows, positions 0 and 1 get a divider and
     * position 2 does not.
     */
    fun hasFollowingDivider(position: Int): Boolean = position + 1 != filteredEntries.size

    private inner class ItemViewHolder(
        viewGroup: ViewGroup
    ) : DataBindingViewHolder(R.layout.shipments_outgoing_overview_list_item, viewGroup) {

        fun bind(entry: OverviewListItemModel) {
            with(binding() as ShipmentsOutgoingOverviewListItemBinding) {
                model = entry
                viewModel = this@OverviewListAdapter.viewModel
            }
        }
    }
}
