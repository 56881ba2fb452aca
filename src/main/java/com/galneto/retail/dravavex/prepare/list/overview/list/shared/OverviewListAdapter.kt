/*
 * Turns an OverviewListViewState into a flat list of ListEntry values through the subclass's
 * createEntries. Each entry's layout id is also its view type, so headers and rows get their own
 * bindings. setViewState replaces every entry and redraws the list. onBindViewHolder gives a
 * header its title, and gives a row its model, the subclass's subtitle and the shared
 * OverviewViewModel.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import android.content.res.Resources
import android.view.ViewGroup
import com.galneto.retail.domain.searchlists.model.SearchListModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrepareOverviewListHeaderBinding
import com.galneto.retail.dravavex.databinding.PrepareOverviewListItemBinding
import com.galneto.retail.dravavex.prepare.list.overview.OverviewViewModel
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of a prepare overview list; subclasses choose which lists are shown, in which sections,
 * and the subtitle of each row. Only a Success state fills the list.
 */
abstract class OverviewListAdapter(
    private val viewModel: OverviewViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    /**
     * Empty until the first setViewState; every position-based method indexes into it.
     */
    private var entries: List<ListEntry> = emptyList()

    abstract fun createEntries(list: List<SearchListModel>): List<ListEntry>

    abstract fun createItemModel(summaryModel: SearchListModel): OverviewListItemModel

    abstract fun getSubtitle(clientModel: OverviewListItemModel, resources: Resources): String

    protected fun createItemModels(list: List<SearchListModel>) = list.map { createItemModel(it) }

    fun setViewState(state: OverviewListViewState) {
        // Any state that is not Success empties the list, so old rows do not stay on screen.
        entries = if (state is OverviewListViewState.Success) createEntries(state.overviewList) else emptyList()
        // Entries are replaced as a whole with no diffing, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /** A row followed by another row gets a divider; headers and the last row do not. */
    fun hasFollowingDivider(position: Int) =
        entries[position] is ListEntry.Row && entries.getOrNull(position + 1) is ListEntry.Row

    override fun getItemCount() = entries.size

    /**
     * The layout resource is the view type, which onCreateViewHolder passes straight to
     * DataBindingViewHolder.
     */
    override fun getItemViewType(position: Int) = when (entries[position]) {
        is ListEntry.Header -> R.layout.prepare_overview_list_header
        is ListEntry.Row -> R.layout.prepare_overview_list_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DataBindingViewHolder(viewType, parent)

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The binding casts hold because this position's view type chose the layout.
        when (val entry = entries[position]) {
            is ListEntry.Header -> (holder.binding() as PrepareOverviewListHeaderBinding).title = entry.titleRes
            is ListEntry.Row -> with(holder.binding() as PrepareOverviewListItemBinding) {
                model = entry.model
                subtitle = getSubtitle(entry.model, root.resources)
                viewModel = this@OverviewListAdapter.viewModel
            }
        }
        // Applies the bindings now rather than on the next frame, so the row has its data before
        // it is laid out.
        holder.binding().executePendingBindings()
    }
}
