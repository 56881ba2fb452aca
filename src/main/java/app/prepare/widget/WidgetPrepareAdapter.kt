/*
 * Turns a prepare widget view state into a flat list of section headers and item rows and shows it
 * in a RecyclerView. setWidgetState rebuilds the shared entries list through buildEntries, which
 * compares each item's start and end with the time from dateProvider to insert Upcoming, Current
 * and History headers. getItemViewType reads each entry's viewType, onCreateViewHolder maps 0 and
 * 1 to header and row holders, and onBindViewHolder casts the entry at that position to the
 * matching type. isLastInGroup lets callers find a row that is directly followed by a header.
 */
package app.prepare.widget

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.databinding.WidgetPrepareListitemHeaderBinding
import com.galneto.retail.dravavex.databinding.WidgetPrepareListitemRowBinding
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel
import com.galneto.retail.dravavex.widget.prepare.mapper.PrepareTaskDateMapper
import com.galneto.retail.dravavex.widget.prepare.model.ItemModel
import com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState
import ui.sticky.DataBindingViewHolder
import java.util.Date

internal class WidgetPrepareAdapter(
    private val dateMapper: PrepareTaskDateMapper,
    private val viewModel: PrepareWidgetViewModel,
    private val dateProvider: () -> Date,
) : RecyclerView.Adapter<DataBindingViewHolder>() {
    private companion object

    /**
     * Binds a header's title string resource; the position is passed in only for the divider flag.
     */
    private inner class HeaderViewHolder(parent: ViewGroup): DataBindingViewHolder(app.R.layout.widget_prepare_listitem_header, parent) {
        fun bind(entry: ListEntry.HeaderEntry, position: Int) {
            with(binding as WidgetPrepareListitemHeaderBinding) {
                title = entry.titleRes
                // Only a header at position 0 hides its top divider.
                hideTopDivider = position == 0
            }
        }
    }

    /**
     * Binds the item, a date text the mapper builds from its start and end, and the adapter's view
     * model, which the row layout receives as a variable.
     */
    private inner class RowViewHolder(parent: ViewGroup): DataBindingViewHolder(app.R.layout.widget_prepare_listitem_row, parent) {
        fun bind(entry: ListEntry.RowEntry) {
            with(binding as WidgetPrepareListitemRowBinding) {
                itemModel = entry.item
                dateDescription = dateMapper.getDateDescription(entry.item.starts, entry.item.ends)
                viewModel = this@WidgetPrepareAdapter.viewModel
            }
        }
    }

    private val entries = arrayListOf<ListEntry>()

    /**
     * Clears the entries first, so any state other than Success leaves the list empty, while a
     * Success with no items throws from buildEntries.
     */
    fun setWidgetState(widgetViewState: PrepareWidgetViewState) {
        entries.clear()
        if (widgetViewState is PrepareWidgetViewState.Success) {
            entries.addAll(buildEntries(widgetViewState.items))
        }
    }

    /**
     * Each entry's viewType must match the numbers onCreateViewHolder switches on: 0 for headers
     * and 1 for rows.
     */
    sealed class ListEntry {
        abstract val viewType: Int

        class HeaderEntry(@StringRes val titleRes: Int): ListEntry() {
            override val viewType: Int
                get() = 0
        }
        class RowEntry(val item: ItemModel): ListEntry() {
            override val viewType: Int
                get() = 1
        }
    }

    override fun getItemCount(): Int = entries.size

    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The casts hold because each holder was created for the view type of the entry at the
        // same position.
        when (holder) {
            is HeaderViewHolder -> {
                val entry = entries[position] as ListEntry.HeaderEntry
                holder.bind(entry, position)
            }
            is RowViewHolder -> {
                val entry = entries[position] as ListEntry.RowEntry
                holder.bind(entry)
            }
            else -> throw IllegalStateException("Unknown view holder type ${this@WidgetPrepareAdapter}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }


    /**
     * Walks the items in list order and adds each header at most once, just before the first row
     * that meets its condition. Example with now at 10:00: A 11:00–12:00 gets Upcoming, B
     * 9:00–11:00 gets Current, C 7:00–8:00 gets History, giving Upcoming, A, Current, B, History,
     * C.
     */
    private fun buildEntries(list: List<ItemModel>): List<ListEntry> {
        if (list.isEmpty()) {
            throw IllegalStateException("Should contain items, set from ViewModel")
        }

        val entries = arrayListOf<ListEntry>()
        var addedCurrent = false
        var addedHistory = false

        val now = dateProvider()

        // Only the first item is checked for Upcoming, so a later item that starts after now gets
        // no header of its own.
        if (list[0].starts.after(now)) {
            entries.add(ListEntry.HeaderEntry(app.R.string.prepare_listitem_header_upcoming))
        }

        for (item in list) {
            // An item starting exactly at now gets the Current header; the end comparisons are
            // strict, so one ending exactly at now gets no History header.
            if (!item.starts.after(now) && item.ends.after(now) && !addedCurrent) {
                entries.add(ListEntry.HeaderEntry(app.R.string.prepare_listitem_header_current))
                addedCurrent = true
            }

            if (item.ends.before(now) && !addedHistory) {
                entries.add(ListEntry.HeaderEntry(app.R.string.prepare_listitem_header_history))
                addedHistory = true
            }

            entries.add(ListEntry.RowEntry(item))
        }

        return entries
    }

    /**
     * True only for a row whose next entry is a header; the last entry, a header or a negative
     * position gives false. For Header, Row, Row, Header, Row, position 2 is true and position 4
     * is false.
     */
    fun isLastInGroup(pos: Int): Boolean {
        if (pos < 0 || pos + 1 == entries.size) {
            return false
        }

        if (getItemViewType(pos) == 0) {
            return false
        }

        return pos + 1 < entries.size && getItemViewType(pos + 1) == 0
    }
}
