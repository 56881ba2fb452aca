/*
 * Feeds a RecyclerView with one header entry followed by one row entry per item model, and also
 * answers the sticky-header decoration's callbacks. The list starts empty, and submitList is the
 * only thing that changes it: it builds a new entry list, diffs it against the current `entries`,
 * swaps the contents and dispatches the changes. Binding, counts, view types and the sticky header
 * all read that shared list. View type 0 always means a header and 1 a row, and the holders, the
 * diff callback and the decoration checks all branch on those numbers. Binding a row looks up the
 * article name synchronously from the repository.
 */
package widget.justcounted

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.article6.ArticleQuery
import app.article6.SyncController
import app.databinding.WidgetJustcountedlistHeaderBinding
import app.databinding.WidgetJustcountedlistRowBinding
import app.resources.R
import com.galneto.retail.dravavex.view.TypeFacedTextView
import kotlinx.coroutines.runBlocking
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

internal class JustCountedListAdapter(
    private val articleRepository: SyncController,
    private val viewModel: JustCountedListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.Callback {

    /**
     * Empty until the first submitList call. After that, index 0 always holds the header.
     */
    private val entries = arrayListOf<ListEntry>()

    /**
     * The viewType values come from ListEntry.viewType; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> onBindHeader(holder, position)
            is RowViewHolder -> onBindRow(holder, position)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun onBindHeader(holder: HeaderViewHolder, position: Int) {
        holder.bind(entries[position] as ListEntry.Header)
    }

    private fun onBindRow(holder: RowViewHolder, position: Int) {
        holder.bind(entries[position] as ListEntry.Row)
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    /**
     * For example, three item models become four entries: the header at 0 and rows at 1 to 3. The
     * diff is computed before the clear because EntryDiffCallback reads this same `entries`
     * object, not a copy.
     */
    fun submitList(items: List<JustCountedListItemModel>) {
        val newEntries = buildEntries(items)
        val diffResult = DiffUtil.calculateDiff(EntryDiffCallback(entries, newEntries))
        entries.clear()
        entries.addAll(newEntries)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun buildEntries(items: List<JustCountedListItemModel>): List<ListEntry> {
        val newEntries = mutableListOf<ListEntry>()

        // The header is added even for an empty item list, so the adapter never shows fewer than
        // one entry once a list has been submitted.
        newEntries += ListEntry.Header(viewModel.resourceConfig.titleRes)
        newEntries += items.map { ListEntry.Row(it) }

        return newEntries
    }

    /**
     * The bounds are checked so that positions out of range return false instead of throwing.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return (position >= 0) && (position < entries.size) && (getItemViewType(position) == 0)
    }

    override fun getHeaderLayout(position: Int): Int {
        return R.layout.widget_justcounted_stickyheader
    }

    /**
     * Assumes `position` is a header position; any other entry fails the cast.
     */
    override fun bindHeader(header: View, position: Int) {
        val entry = entries[position] as ListEntry.Header
        header.findViewById<TypeFacedTextView>(R.id.app_container_title).run { setText(resources.getText(entry.titleRes)) }
    }

    // True for a row that is followed by another row.
    fun isLastInSection(index: Int): Boolean {
        // Traced with entries [H, R, R, R]: index 0 is the header and gives false, indices 1 and 2
        // are followed by a row and give true, and index 3 hits nextIndex == size and gives false.
        if (index >= 0) {
            val nextIndex = index + 1
            if (nextIndex != entries.size) {
                if (getItemViewType(index) == 0) {
                    return false
                }
                return nextIndex >= entries.size || getItemViewType(nextIndex) != 0
            }
        }
        return false
    }

    /**
     * Uses the same layout as getHeaderLayout, so the inline header and the sticky copy look
     * alike.
     */
    private inner class HeaderViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.widget_justcounted_stickyheader,
        viewGroup
    ) {
        fun bind(entry: ListEntry.Header) {
            (binding as WidgetJustcountedlistHeaderBinding).titleRes = entry.titleRes
        }
    }

    private inner class RowViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.widget_justcounted_listrow,
        viewGroup
    ) {
        fun bind(entry: ListEntry.Row) {
            (binding as WidgetJustcountedlistRowBinding).also { viewBinding ->
                val name: String = run {
                    // The name comes from the first article matching the GTIN. runBlocking holds
                    // the binding thread until the repository answers. If there is no match or the
                    // name is null, the raw GTIN is shown instead.
                    val query = ArticleQuery().addGtins(entry.itemModel.gtin)
                    runBlocking { articleRepository.applyFilter(query).firstOrNull()?.name }
                        ?: entry.itemModel.gtin
                }

                with(viewBinding) {
                    this.name = name
                    timestamp = entry.itemModel.timestamp
                    gtin = entry.itemModel.gtin
                    viewModel = this@JustCountedListAdapter.viewModel
                }
            }
        }
    }

    /**
     * Identity and contents use the same key: titleRes for headers and GTIN for rows. A row whose
     * GTIN is unchanged but whose timestamp has changed therefore counts as unchanged and is not
     * rebound.
     */
    private class EntryDiffCallback(
        private val oldEntries: List<ListEntry>,
        private val newEntries: List<ListEntry>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldEntries.size
        override fun getNewListSize() = newEntries.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return isSameEntry(oldItemPosition, newItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return isSameEntry(oldItemPosition, newItemPosition)
        }

        private fun isSameEntry(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldEntries[oldItemPosition]
            val newItem = newEntries[newItemPosition]

            // A header compared with a row always gives false.
            if ((oldItem.viewType == 0) && (newItem.viewType == 0)) {
                val oldHeader = oldItem as ListEntry.Header
                val newHeader = newItem as ListEntry.Header
                return oldHeader.titleRes == newHeader.titleRes
            } else if ((oldItem.viewType == 1) && (newItem.viewType == 1)) {
                val oldRow = oldItem as ListEntry.Row
                val newRow = newItem as ListEntry.Row
                return oldRow.itemModel.gtin == newRow.itemModel.gtin
            }

            return false
        }
    }

    private sealed class ListEntry {

        abstract val viewType: Int

        class Header(val titleRes: Int) : ListEntry() {
            override val viewType = 0
        }

        class Row(val itemModel: JustCountedListItemModel) : ListEntry() {
            override val viewType = 1
        }
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
