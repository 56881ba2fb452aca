/*
 * Shows the sites as a searchable RecyclerView list. Sites from ChooseSite or Done states become
 * list items sorted by name and are appended to both the full list and the visible list. The
 * Filter rebuilds the visible list from allSites for a query; onBindViewHolder and getItemCount
 * read only the visible list. Each row binding receives its item and the shared view model.
 */
package com.galneto.retail.dravavex.selectsite.list

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.databinding.SelectSiteListItemBinding
import java.util.Locale
import model.SelectSiteListItemModel
import resources.Layouts
import ui.sticky.DataBindingViewHolder

class SiteListAdapter(
    private val viewModel: SelectSiteListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(),
    Filterable {

    /**
     * Appends without clearing, so each ChooseSite or Done state adds its sites after those
     * already held, then redraws every row.
     */
    private fun addSites(items: List<SelectSiteListItemModel>) {
        allSites += items
        visibleSites += items
        notifyDataSetChanged()
    }

    /**
     * Example: sites named B and A become items A then B, compared as plain strings.
     */
    private fun toListItems(sites: List<Site>): List<SelectSiteListItemModel> =
        sites.map { it.toListItem() }.sortedBy { it.name }

    /**
     * A site with no address or no city gets an empty city string.
     */
    private fun Site.toListItem(): SelectSiteListItemModel =
        SelectSiteListItemModel(id, name, address?.city.orEmpty())

    /**
     * Full unfiltered list; the filter always searches this list, never visibleSites.
     */
    val allSites = ArrayList<SelectSiteListItemModel>()
    private val visibleSites = ArrayList<SelectSiteListItemModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        SiteItemViewHolder(parent)

    override fun getItemCount(): Int = visibleSites.size

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SiteItemViewHolder.
        val itemHolder = holder as SiteItemViewHolder
        itemHolder.bind(visibleSites[position])
    }

    /**
     * Loading, NoResults and Error leave both lists unchanged.
     */
    fun applyViewState(widgetViewState: SelectSiteListViewState) {
        when (widgetViewState) {
            is SelectSiteListViewState.ChooseSite -> {
                addSites(toListItems(widgetViewState.sites))
            }
            is SelectSiteListViewState.Done -> {
                addSites(toListItems(widgetViewState.sites))
            }
            else -> {}
        }
    }

    override fun getFilter() = object : Filter() {

        // Keeps sites whose name, lowercased with the default locale, contains the query; an empty
        // query keeps every site, and a query of "north" matches "North Hub".
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val searchResults = allSites
                .filter { it.name.lowercase(Locale.getDefault()).contains(charSequence) }

            return FilterResults().apply {
                values = searchResults
                count = searchResults.size
            }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // The visible list is replaced entirely by the filter result.
            visibleSites.clear()
            @Suppress("UNCHECKED_CAST") // no way to check this one
            visibleSites += filterResults.values as List<SelectSiteListItemModel>

            notifyDataSetChanged()
        }
    }

    private inner class SiteItemViewHolder(
        viewGroup: ViewGroup
    ) : DataBindingViewHolder(Layouts.siteSelectItem, viewGroup) {

        fun bind(
            itemListModel: SelectSiteListItemModel
        ) {
            // The row layout given to the superclass must inflate a SelectSiteListItemBinding, or
            // this cast throws.
            val itemBinding = binding as SelectSiteListItemBinding
            // Every row receives the same view model that was passed to the adapter.
            itemBinding.viewModel = viewModel
            itemBinding.item = itemListModel
        }
    }
}
