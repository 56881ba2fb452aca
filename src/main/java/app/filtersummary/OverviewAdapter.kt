/*
 * Flattens a map of header resource ids to row strings into one list of header and row entries,
 * which a RecyclerView shows with two view types. setContent replaces that list, and the count,
 * view-type and bind methods all read it by position. hasDivider and the first header's hidden
 * divider decide where separators appear.
 */
package app.filtersummary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.OverviewItemHeaderBinding
import app.databinding.TextBinding2
import ui.sticky.DataBindingViewHolder

class OverviewAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    private val entries = mutableListOf<ListEntry>()

    fun setContent(content: Map<Int, List<String>>) {
        // The new list is built before the old one is cleared. No notify call follows, so the view
        // changes only when the RecyclerView next rebinds.
        val newEntries = buildEntries(content)
        entries.clear()
        entries.addAll(newEntries)
    }

    // Only between two rows that are neither the first nor the last item
    fun hasDivider(position: Int): Boolean {
        // Example: for Header, Row, Row, Header, Row (size 5), only position 1 is true. Position 0
        // is first, 2 is followed by a header, 3 is a header and 4 is last.
        return when {
            position <= 0 -> false
            // Checked before the next-item lookup below, so an in-range position never reads past
            // the end.
            position + 1 == entries.size -> false
            getItemViewType(position) == TYPE_HEADER -> false
            getItemViewType(position + 1) == TYPE_HEADER -> false
            else -> true
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, position)
            is RowViewHolder -> bindRow(holder, position)
            else -> error("Unknown view type $this")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        TYPE_HEADER -> HeaderViewHolder(parent)
        TYPE_ROW -> RowViewHolder(parent)
        else -> error("Unknown view type $viewType")
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Each entry carries its own type, so onCreateViewHolder builds the holder class that
     * onBindViewHolder expects at that position.
     */
    override fun getItemViewType(position: Int): Int {
        return entries[position].type
    }

    private fun buildEntries(content: Map<Int, List<String>>) = mutableListOf<ListEntry>().apply {
        addEntries(content, this)
    }

    private fun addEntries(map: Map<Int, List<String>>, entries: MutableList<ListEntry>) {
        // Each header is followed by its rows, in the map's key order. A header with an empty list
        // still gets its own item.
        map.keys.forEach { headerId ->
            entries += ListEntry.Header(headerId)
            val strings = map.getValue(headerId)
            strings.forEach { row ->
                entries += ListEntry.Row(row)
            }
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        // The cast holds because onBindViewHolder routes by holder class, and the holder class was
        // chosen from this entry's type.
        val item = entries[position] as ListEntry.Header
        holder.bind(item, position)
    }

    private fun bindRow(holder: RowViewHolder, position: Int) {
        val item = entries[position] as ListEntry.Row
        holder.bind(item)
    }

    sealed class ListEntry {
        abstract val type: Int

        class Header(val titleRes: Int) : ListEntry() {
            override val type: Int = TYPE_HEADER
        }

        class Row(val entryTitle: String) : ListEntry() {
            override val type: Int = TYPE_ROW
        }
    }

    private class HeaderViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.overview_item_header, viewGroup) {

        fun bind(entry: ListEntry.Header, position: Int) {
            val binding = binding as OverviewItemHeaderBinding
            binding.text = entry.titleRes

            // The first header has nothing above it to separate from
            if (position == 0) {
                binding.divider.visibility = View.GONE
            }
        }
    }

    private class RowViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.overview_item, viewGroup) {

        fun bind(entry: ListEntry.Row) {
            val binding = binding as TextBinding2
            binding.text = entry.entryTitle
        }
    }

    companion object {
        /**
         * These values come from getItemViewType and are matched in onCreateViewHolder.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_ROW = 1
    }
}
