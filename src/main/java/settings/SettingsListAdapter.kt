/*
 * Lists settings in two sections, server-set then user-set, each opened by a title row. submitList
 * sorts the models by key, splits them by setBy and replaces the whole entry list. Each entry's
 * viewType (0 header, 1 row) picks the holder in onCreateViewHolder and the cast in
 * onBindViewHolder. hasDivider reads the same types.
 */
package settings

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.data.settings.storage.model.SetBy
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsListHeaderItemBinding
import com.galneto.retail.dravavex.databinding.AppDiagnosticsSettingsListItemBinding
import resources.R
import ui.sticky.DataBindingViewHolder

class SettingsListAdapter(
        private val viewModel: SettingsListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    companion object {
        const val INDENT_WIDTH = 8
    }

    /**
     * Flat list behind every position-based call, and only submitList changes it.
     */
    private val entries = mutableListOf<ListEntry>()

    fun submitList(list: List<SettingsListModel>) {
        val newEntries = buildEntries(list)
        // The list is refilled in place and no diff is computed, so notifyDataSetChanged redraws
        // every entry.
        entries.clear()
        entries.addAll(newEntries)
        notifyDataSetChanged()
    }

    private inner class RowViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.app_diagnostics_settings_list_item, viewGroup) {
        fun bind(entry: ListEntry.Row) {
            val binding = this.binding as AppDiagnosticsSettingsListItemBinding
            binding.viewModel = viewModel
            binding.model = entry.item
            // Only rows whose key contains the ZPL label template key show the extra text. The
            // else branch resets views that are recycled from such a row.
            if (entry.item.key.contains(Settings.PrinterLabelTemplateZpl.key)) {
                binding.moreText.visibility = View.VISIBLE
            } else {
                binding.moreText.visibility = View.GONE
            }
        }
    }

    private inner class HeaderViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.app_diagnostics_settings_list_header_item, viewGroup) {
        fun bind(entry: ListEntry.Header, position: Int) {
            val binding = this.binding as AppDiagnosticsSettingsListHeaderItemBinding
            binding.title = entry.titleRes
            // The first entry gets no top border, so the list does not open with a line.
            if (position == 0) {
                binding.topTaskBorder.visibility = View.GONE
            } else {
                binding.topTaskBorder.visibility = View.VISIBLE
            }
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The holder class follows the view type reported for the same position, so the casts in
        // bindHeader and bindRow match the entry found there.
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, position)
            is RowViewHolder -> bindRow(holder, position)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun bindHeader(viewHolder: HeaderViewHolder, position: Int) {
        viewHolder.bind(entries[position] as ListEntry.Header, position)
    }

    private fun bindRow(viewHolder: RowViewHolder, position: Int) {
        viewHolder.bind(entries[position] as ListEntry.Row)
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    private fun buildEntries(list: List<SettingsListModel>): List<ListEntry> {
        val entries = mutableListOf<ListEntry>()
        // Sorting comes before splitting, and filter keeps order, so each section stays sorted by
        // key.
        val sortedList = list.sortedWith(SettingsComparator())
        appendSections(sortedList, entries)
        return entries
    }

    private fun appendSections(sections: List<SettingsListModel>, allRows: MutableList<ListEntry>) {
        val serverSetItems = sections.filter { it.setBy == SetBy.SERVER }
        val userSetItems = sections.filter { it.setBy == SetBy.USER }
        // An empty section gets no header. Models whose setBy is neither SERVER nor USER appear in
        // no section.
        if (serverSetItems.any()) {
            allRows += ListEntry.Header(R.string.settings_section_header_title_server_set)
            val serverSectionItems = serverSetItems.filter { it.setBy == SetBy.SERVER }
            serverSectionItems.forEach { allRows.add(ListEntry.Row(it)) }
        }

        if (userSetItems.any()) {
            allRows += ListEntry.Header(R.string.settings_section_header_title_user_set)
            val userSectionItems = userSetItems.filter { it.setBy == SetBy.USER }
            userSectionItems.forEach { allRows.add(ListEntry.Row(it)) }
        }
    }

    // A divider is drawn only between two rows, never next to a header or after the last entry.
    fun hasDivider(position: Int): Boolean {
        // Example: a header at 0 and rows at 1 to 3, with itemCount 4. Positions 1 and 2 get a
        // divider, but 3 is last and gets none.
        return position > 0 && position + 1 != itemCount && getItemViewType(position) != 0 && getItemViewType(position + 1) != 0
    }

    /**
     * Each subtype fixes its viewType, which onCreateViewHolder and hasDivider compare against.
     */
    sealed class ListEntry {
        class Row(val item: SettingsListModel) : ListEntry() {
            override val viewType = 1
            private var hash = item.hashCode()
        }

        class Header(@StringRes val titleRes: Int) : ListEntry() {
            override val viewType = 0
            private var hash = titleRes
        }

        abstract val viewType: Int
    }

    private class SettingsComparator : Comparator<SettingsListModel> {
        override fun compare(model1: SettingsListModel, model2: SettingsListModel): Int {
            // compareValues uses String's natural order, so it is case-sensitive: "B" sorts before
            // "a".
            return compareValues(model1.key, model2.key)
        }
    }
}
