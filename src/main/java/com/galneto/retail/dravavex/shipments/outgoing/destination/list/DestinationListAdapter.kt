/*
 * Shows a searchable list of destinations in a RecyclerView. setViewState turns destination models
 * into sorted item models and adds them to two lists: items holds every loaded entry, and
 * searchedItems holds what is on screen. The Filter reads a locked copy of items and keeps entries
 * whose name or location contains the query. publishResults then replaces searchedItems and
 * redraws, so binding, item count and divider checks all follow the last published filter.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.shipments.destination.model.DestinationModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemDestinationListBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import java.util.Locale

internal class DestinationListAdapter(private val viewModel: DestinationListViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder>(),
    Filterable {

    /**
     * Every loaded entry, locked whenever it is touched because performFiltering copies it on the
     * filter's worker thread.
     */
    @VisibleForTesting
    val items: ArrayList<DestinationListItemModel> = arrayListOf()
    /**
     * Entries currently shown; positions passed to binding and divider checks index into this
     * list.
     */
    private val searchedItems: ArrayList<DestinationListItemModel> = arrayListOf()

    /**
     * Drops destinations without a name, which keeps the non-null assertion in toItemModel from
     * throwing. It then sorts by store name using case-sensitive string order.
     */
    private fun getDestinationItemModels(destinationModels: List<DestinationModel>): List<DestinationListItemModel> {
        return destinationModels
            .filter { it.name != null }
            .map(::toItemModel)
            .sortedBy(DestinationListItemModel::storeName)
    }

    private fun toItemModel(model: DestinationModel): DestinationListItemModel {
        // Joins the non-blank parts of city and country code. City "Lyon" with code "FR" gives
        // "Lyon, FR", a blank city gives "FR", and no address gives an empty string.
        val country = listOfNotNull(model.address?.city, model.address?.countryCode)
            .filter { !it.isBlank() }
            .joinToString(", ")

        return DestinationListItemModel(
            locationId = model.locationId,
            storeName = model.name!!,
            storeLocation = country
        )
    }

    fun setViewState(widgetViewState: DestinationListViewState) {
        when (widgetViewState) {
            is DestinationListViewState.Success -> {
                val newItems = getDestinationItemModels(widgetViewState.destinations)
                synchronized(items) { items.addAll(newItems) }
                searchedItems.addAll(newItems)
            }

            else -> {
                // Any state other than Success empties both lists.
                synchronized(items) { items.clear() }
                searchedItems.clear()
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Lowercases the query with Locale.US and matches it as a substring of the lowercased
             * name or location, so "ber" finds a location "Berlin, DE". An empty query keeps every
             * item.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val item = charSequence.toString().lowercase(Locale.US)
                val filteredList = mutableListOf<DestinationListItemModel>()
                // Filters over a copy, so setViewState can change items while the loop runs.
                val snapshot = synchronized(items) { ArrayList(items) }

                if (item.isEmpty()) {
                    filteredList.clear()
                    filteredList.addAll(snapshot)
                } else {
                    snapshot.forEach {
                        if (
                            it.storeName.lowercase(Locale.US).contains(item)
                            || it.storeLocation?.lowercase(Locale.US)?.contains(item) == true
                        ) {
                            filteredList.add(it)
                        }
                    }
                }

                return FilterResults().apply {
                    values = filteredList
                    count = filteredList.size
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Runs on the main thread after performFiltering and swaps in the filtered
                // entries.
                searchedItems.clear()
                searchedItems.addAll(filterResults.values as List<DestinationListItemModel>)
                notifyDataSetChanged()
            }
        }
    }


    /**
     * The cast holds because onCreateViewHolder only ever creates DestinationViewHolder.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as DestinationViewHolder).bind(itemListModel = searchedItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return DestinationViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return searchedItems.size
    }

    /**
     * False only for the last shown row: with 3 rows, positions 0 and 1 return true and position 2
     * returns false.
     */
    fun hasFollowingDivider(position: Int): Boolean = position + 1 != searchedItems.size

    private inner class DestinationViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.item_destination_list, viewGroup) {

        fun bind(itemListModel: DestinationListItemModel) {
            // This binding class matches the item_destination_list layout passed to the
            // superclass.
            with(binding() as ItemDestinationListBinding) {
                setViewModel(this@DestinationListAdapter.viewModel)
                destination = itemListModel
            }
        }
    }
}
