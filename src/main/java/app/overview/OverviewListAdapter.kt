/*
 * Keeps two lists of shipment rows: every mapped shipment, and the subset that matches the text
 * query, which is what the RecyclerView shows. A Success view state is mapped to item models,
 * sorted by status and stored as the unfiltered list; the stored query is then re-run through the
 * Filter. The filter's result comes back in publishResults, which hands it to submitItems, and
 * submitItems diffs it against the shown rows. Any other view state empties both lists at once.
 */
package app.overview

import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.shipment4.ShipmentModel
import app.tabs.ShipmentCreateViewModel
import android.view.ViewGroup
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewListItemBinding
import ui.sticky.DataBindingViewHolder

class OverviewListAdapter(
    private val viewModel: ShipmentCreateViewModel,
    private val overviewListItemModelMapper: OverviewItemMapper,
    private val useCase: OverviewUseCase
) : RecyclerView.Adapter<DataBindingViewHolder>(), Filterable {

    /**
     * Kept so a fresh shipment list from replaceItems is filtered with the same text the user last
     * entered, not shown unfiltered.
     */
    private var currentQuery = ""
    // Items currently shown, after the query filter has been applied
    private val items = ArrayList<OverviewListItemModel>()
    /**
     * Sorted, mapped rows before any query; performFiltering reads only this list, so it must be
     * filled before setQuery runs.
     */
    private val overviewListWithoutFilter = ArrayList<OverviewListItemModel>()

    fun setQuery(query: String) {
        currentQuery = query
        filter.filter(query)
    }

    /**
     * True for every position except the last index, e.g. with 3 items positions 0 and 1 give true
     * and 2 gives false.
     */
    fun isNotLast(position: Int) = position + 1 != items.size
    override fun getItemCount() = items.size

    private inner class EntryViewHolder internal constructor(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.shipments_outgoing_overview_list_item, parent) {

        /**
         * Binds the row model and also the shared ShipmentCreateViewModel, so every row's layout
         * can reach the same status model.
         */
        internal fun bind(item: OverviewListItemModel) {
            (binding as ShipmentsOutgoingOverviewListItemBinding).run {
                itemModel = item
                statusModel = viewModel
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        EntryViewHolder(parent)

    /**
     * The cast holds because onCreateViewHolder only ever creates EntryViewHolder.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as EntryViewHolder).run {
            bind(items[position])
        }
    }

    fun updateWidgetState(widgetViewState: OverviewListViewState) {
        when (widgetViewState) {
            is OverviewListViewState.Success -> replaceItems(widgetViewState.overviewList)
            else -> {
                overviewListWithoutFilter.clear()
                items.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Refreshed data is not shown directly; setQuery re-filters it so an active search stays
     * applied.
     */
    private fun replaceItems(list: List<ShipmentModel>) {
        val mappedItems = list.map { overviewListItemModelMapper.mapToOverviewItem(it, useCase) }
            .sortedBy { it.status }
        overviewListWithoutFilter.replaceAll(mappedItems)
        setQuery(currentQuery)
    }

    private fun submitItems(list: List<OverviewListItemModel>) {
        // The diff must be calculated before items is overwritten, because the callback compares
        // the old rows with the new list. Dispatching after the swap keeps getItemCount consistent
        // with the notified changes.
        val diffResult = DiffUtil.calculateDiff(OverviewDiffCallback(items, list))
        items.replaceAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread. An empty query keeps every unfiltered row;
             * otherwise only rows whose matchesFilter accepts the text are kept.
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val queryString = charSequence.toString()
                val matchingItems = arrayListOf<OverviewListItemModel>().apply {
                    when (queryString.isEmpty()) {
                        true -> replaceAll(overviewListWithoutFilter)
                        false -> addAll(overviewListWithoutFilter.filter {
                            it.matchesFilter(queryString)
                        })
                    }
                }
                return Filter.FilterResults().apply {
                    values = matchingItems
                    count = matchingItems.size
                }
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // Runs on the main thread, so the adapter's list is only changed there.
                submitItems(filterResults.values as List<OverviewListItemModel>)
            }
        }
    }
}
