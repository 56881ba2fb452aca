/*
 * Turns a map from group title resource to entry names into a flat RecyclerView list, with each
 * group as a header followed by one row per name. setItems rebuilds the list. getItemViewType
 * reads each entry's type, and onCreateViewHolder picks the holder for that type. onBindViewHolder
 * then casts the entry at that position to the matching kind and binds it.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary.overview

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryOverviewItemBinding
import com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryOverviewItemHeaderBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

internal class OverviewAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    companion object

    /**
     * Backing list shared by every adapter method; positions index straight into it, and setItems
     * refills it in place.
     */
    private val entries = ArrayList<ListEntry>()

    /**
     * Returns the same list object, not a copy, so changes made through it alter what the adapter
     * shows.
     */
    @VisibleForTesting
    val items: ArrayList<ListEntry>
        get() = entries

    // View types: 0 = header, 1 = row
    sealed class ListEntry {
        /**
         * Read by getItemViewType; it must be one of the cases in onCreateViewHolder, or creating
         * the holder fails with an error.
         */
        abstract var type: Int

        class Row(val entryTitle: String) :
            ListEntry() {
            override var type: Int = 1
        }

        class Header(@StringRes val groupTitle: Int) :
            ListEntry() {
            override var type: Int = 0
        }
    }

    /**
     * True only for a row that is neither first nor last and is followed by another row. For
     * [Header, Row, Row, Header, Row], position 1 gives true, 2 gives false because a header comes
     * next, and 4 gives false because it is last.
     */
    fun hasFollowingDivider(position: Int): Boolean =
        position > 0 && position + 1 != entries.size && getItemViewType(position) != 0 && getItemViewType(
            position + 1
        ) != 0

    /**
     * Builds the new list first, then clears and refills the existing one, so the object seen
     * through items stays the same.
     */
    fun setItems(content: Map<Int, List<String>>) {
        val newEntries = buildEntries(content)
        entries.clear()
        entries.addAll(newEntries)
    }

    private fun buildEntries(content: Map<Int, List<String>>): List<ListEntry> {
        val entries = mutableListOf<ListEntry>()
        addEntries(content, entries)
        return entries
    }

    private fun addEntries(
        content: Map<Int, List<String>>,
        entries: MutableList<ListEntry>
    ) {
        // Groups follow the map's key order, and a group with an empty list still yields a header
        // with no rows; getValue cannot fail because each key comes from the same map.
        content.keys.forEach { groupTitle ->
            entries.add(ListEntry.Header(groupTitle))
            content.getValue(groupTitle)
                .forEach { entry ->
                    entries.add(ListEntry.Row(entry))
                }
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) =
        when (holder) {
            is HeaderViewHolder ->
                bindHeader(holder, position)
            is RowViewHolder ->
                bindRow(holder, position)
            else ->
                error("Unknown view type $this")
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder =
        when (viewType) {
            0 ->
                HeaderViewHolder(parent)
            1 ->
                RowViewHolder(parent)
            else ->
                error("Unknown view type $viewType")
        }

    private fun bindHeader(
        holder: HeaderViewHolder,
        position: Int
    ) {
        holder.bind(entries[position] as ListEntry.Header, position)
    }

    private fun bindRow(
        holder: RowViewHolder,
        position: Int
    ) {
        holder.bind(entries[position] as ListEntry.Row)
    }

    override fun getItemCount(): Int =
        entries.size

    override fun getItemViewType(position: Int): Int =
        entries[position].type

    private class RowViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.solvotra2_filter_summary_overview_item, parent) {

        fun bind(entry: ListEntry.Row) =
            (binding() as Solvotra2FilterSummaryOverviewItemBinding).run {
                title = entry.entryTitle
            }
    }

    private class HeaderViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.solvotra2_filter_summary_overview_item_header, parent) {

        fun bind(entry: ListEntry.Header, position: Int) =
            (binding() as Solvotra2FilterSummaryOverviewItemHeaderBinding).run {
                title = entry.groupTitle
                // Only the header at position 0 hides its top border.
                if (position == 0) {
                    topTaskBorder.visibility = View.GONE
                }
            }
    }
}
