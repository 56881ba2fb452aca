/*
 * Shows a searchable list of template names in a RecyclerView. setViewState copies the names from
 * a Success state into both the full list and the displayed list, and any other state empties
 * both. getFilter matches search text against the full list on a worker thread. publishResults
 * then swaps the matches into the displayed list and redraws it. Each row's data binding gets its
 * row model plus the shared view model.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectLanvaRiaListItemBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import java.util.Locale

class LanvaRiaListAdapter(
    private val viewModel: LanvaRiaListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), Filterable {

    /**
     * Holds the full, unfiltered rows. It is also the lock guarding both lists in setViewState and
     * performFiltering, because filtering reads it off the main thread.
     */
    @VisibleForTesting val items: ArrayList<LanvaRiaListItemModel> = arrayListOf()
    /**
     * Holds the rows currently shown. Positions passed to onBindViewHolder and the size from
     * getItemCount both refer to this list, not to items.
     */
    private val searchedItems: ArrayList<LanvaRiaListItemModel> = arrayListOf()

    /**
     * Keeps only each model's name and preserves order, so an empty model list gives no rows.
     */
    private fun List<LanvaRiaModel>.toItemModels(): List<LanvaRiaListItemModel> {
        val itemModels: ArrayList<LanvaRiaListItemModel> = arrayListOf()
        this.forEach { lanvaRia ->
            itemModels.add(LanvaRiaListItemModel(name = lanvaRia.name))
        }
        return itemModels
    }

    /**
     * Loading, NoResults and Error leave both lists empty. Success fills both with the same rows,
     * so the list starts unfiltered.
     */
    fun setViewState(widgetViewState: LanvaRiaListViewState) {
        synchronized(items) {
            items.clear()
            searchedItems.clear()
            if (widgetViewState is LanvaRiaListViewState.Success) {
                widgetViewState.lanvaRiaModels.toItemModels().let { itemModels ->
                    items.addAll(itemModels)
                    searchedItems.addAll(itemModels)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        val viewHolder = holder as ItemViewHolder
        viewHolder.bind(searchedItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ItemViewHolder(parent)

    override fun getItemCount(): Int = searchedItems.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // Both the search and each name are lowercased with a fixed locale, making the
                // match case-insensitive. For example, "Box" matches "Small box".
                val search = charSequence.toString().lowercase(Locale.US)
                val newItems = arrayListOf<LanvaRiaListItemModel>()
                synchronized(items) {
                    // An empty search copies every item, so clearing the search text restores the
                    // full list.
                    if (search.isEmpty()) {
                        newItems.clear()
                        newItems.addAll(items)
                    } else {
                        items.forEach {
                            val name = it.name.lowercase(Locale.US)
                            if (name.contains(search)) {
                                newItems.add(it)
                            }
                        }
                    }
                }
                // The new list is handed over through FilterResults rather than written here,
                // because this method runs off the main thread.
                return FilterResults().apply {
                    values = newItems
                    count = newItems.size
                }
            }

            /**
             * values is untyped. performFiltering always stores an ArrayList of
             * LanvaRiaListItemModel there.
             */
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // This runs on the main thread after filtering. The shown list is replaced before
                // notifyDataSetChanged so that getItemCount and binding see the same rows.
                searchedItems.clear()
                searchedItems.addAll(filterResults.values as List<LanvaRiaListItemModel>)
                notifyDataSetChanged()
            }
        }
    }

    private inner class ItemViewHolder(
        viewGroup: ViewGroup
    ) : DataBindingViewHolder(
        R.layout.shipments_outgoing_select_parcel_template_list_item,
        viewGroup
    ) {
        fun bind(item: LanvaRiaListItemModel) {
            with(binding() as ShipmentsOutgoingSelectLanvaRiaListItemBinding) {
                // The qualified name picks the adapter's view model, not the binding's own
                // viewModel property.
                viewModel = this@LanvaRiaListAdapter.viewModel
                template = item
            }
        }
    }
}
