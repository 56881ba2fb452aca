/*
 * Shows sites in a RecyclerView and filters them by name. Two lists are kept. items holds every
 * row loaded so far, and filteredSites holds the rows currently shown, which drive the positions
 * and the count. setViewState turns domain sites into name-sorted row models and appends them to
 * both lists. The Filter rebuilds filteredSites from items. Every row binds the same list view
 * model alongside its own model.
 */
package com.galneto.retail.dravavex.selectsite.list

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.SelectSiteListItemBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.selectsite.list.model.SelectSiteListItemModel
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import java.util.Locale

class SelectSiteListAdapter(
        private val listViewModel: SelectSiteListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), Filterable {

    /**
     * The full unfiltered list that performFiltering scans; it is internal so tests can read it.
     */
    @VisibleForTesting
    internal val items: ArrayList<SelectSiteListItemModel> = ArrayList()

    /**
     * The displayed subset; onBindViewHolder indexes it and getItemCount reports its size.
     */
    private val filteredSites: MutableList<SelectSiteListItemModel> = mutableListOf()

    /**
     * Appends to whatever is already held without clearing, so both lists grow by the same batch.
     */
    private fun addSitesToLists(sites: List<SelectSiteListItemModel>) {
        items += sites
        filteredSites += sites
    }

    /**
     * Sorting is by natural String order within this batch only, so "Beta" sorts before "alpha"
     * because uppercase letters order first.
     */
    private fun List<Site>.toItemModels() = map { it.toItemModel() }.sortedBy(SelectSiteListItemModel::name)

    /**
     * A null address or a null city becomes an empty string.
     */
    private fun Site.toItemModel() = SelectSiteListItemModel(id, name, address?.city.orEmpty())

    /**
     * ChooseSite and Done both add their sites. Any other state leaves the lists unchanged but
     * still triggers a full refresh.
     */
    fun setViewState(widgetViewState: SelectSiteListViewState) {
        when (widgetViewState) {
            is SelectSiteListViewState.ChooseSite -> {
                addSitesToLists(widgetViewState.sites.toItemModels())
            }
            is SelectSiteListViewState.Done -> {
                addSitesToLists(widgetViewState.sites.toItemModels())
            }
            else -> {}
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ItemViewHolder).bindItem(filteredSites[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = ItemViewHolder(parent)

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread. An empty filter text matches every row,
             * because contains("") is always true.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filteredItems = ArrayList<SelectSiteListItemModel>()
                for (row in items) {

                    // lower-cased name contains the filter text
                    if (row.name.lowercase(Locale.getDefault()).contains(charSequence)) {
                        filteredItems.add(row)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredItems
                filterResults.count = filteredItems.size
                return filterResults
            }

            /**
             * Runs on the main thread and replaces the shown rows wholesale with the filter's
             * output.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                filteredSites.clear()

                filteredSites.addAll((filterResults.values as List<SelectSiteListItemModel>))
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Follows the filtered list, so a filter that matches nothing shows an empty list.
     */
    override fun getItemCount() = filteredSites.size

    /**
     * It is an inner class so that bindItem can reach the adapter's listViewModel.
     */
    private inner class ItemViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.select_site_list_item, viewGroup) {

        /**
         * The shared view model is reassigned on each bind, and the model swaps per row as holders
         * are recycled.
         */
        fun bindItem(itemListModel: SelectSiteListItemModel) {
            (binding() as SelectSiteListItemBinding).apply {
                setViewModel(listViewModel)
                model = itemListModel
            }
        }
    }
}
