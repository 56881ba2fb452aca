/*
 * Flattens a list of option models into one RecyclerView list, with each option as a header entry
 * followed by one row per article it holds, and binds those entries to data-binding holders.
 * setItems rebuilds the flat list that every position-based method indexes. The sticky-header
 * decoration also draws headers through bindHeader, and a header click asks the view model to
 * toggle that option by name.
 */
package app.article.optionlist

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WidgetEvveVexListHeaderBinding
import app.databinding.WidgetEvveVexListRowBinding
import app.resources.AppIds.ColorIds
import app.resources.AppIds.ResourceIds
import app.resources.AppIds.ResourceIdsBlockOne
import evvevex.ArticleRowModel
import evvevex.OptionRowModel
import com.galneto.retail.dravavex.view.TypeFacedTextView
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

class EvveVexListWidgetAdapter(
    private val viewModel: OptionViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.Callback {

    /**
     * Flat list in display order: each option's header entry, then its article rows; setItems
     * replaces all of it.
     */
    private val entries = ArrayList<ListEntry>()

    /**
     * True only for an article row whose next entry is a header: for [header, row, row, header,
     * row] only position 2 qualifies, because the last entry of the whole list always gives false
     * and a header never counts.
     */
    fun isLastRowOfSection(position: Int): Boolean =
        position >= 0 &&
            position + 1 != entries.size &&
            l(position) != ViewType.OPTION_HEADER &&
            (position + 1 >= entries.size || l(position + 1) != ViewType.OPTION_HEADER)

    override fun l(position: Int): Int = entries[position].viewType

    /**
     * Picks the holder from the view type stored on the entry, and any other type fails at once.
     */
    override fun z(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        when (viewType) {
            ViewType.OPTION_HEADER -> OptionHeaderHolder(parent)
            ViewType.ARTICLE_ROW -> ArticleRowHolder(parent)
            else -> error("Unknown view type $viewType")
        }

    override fun x(holder: DataBindingViewHolder, position: Int) =
        when (holder) {
            is OptionHeaderHolder -> bindOptionHeader(holder, position)
            is ArticleRowHolder -> bindArticleRow(holder, position)
            else -> error("Unknown view type $this")
        }

    fun setItems(list: List<OptionRowModel>) {
        // The new list is built before the old one is cleared, so entries ends up empty only when
        // the input yields nothing; o() runs only after the swap.
        val newEntries = buildEntries(list)
        entries.clear()
        entries.addAll(newEntries)
        o()
    }

    /**
     * The id is the hash of the header's relatedGtin or the row's articleDescription, so two rows
     * with the same description, or two headers with the same relatedGtin, get the same id.
     */
    override fun k(position: Int): Long =
        if (entries[position].viewType == ViewType.OPTION_HEADER)
            (entries[position] as ListEntry.OptionHeader).optionRowModel.relatedGtin.hashCode().toLong()
        else
            (entries[position] as ListEntry.ArticleRow).articleRowModel.articleDescription.hashCode().toLong()

    override fun j(): Int = entries.size

    /**
     * Fills the sticky header view through id lookups, not data binding: an expanded option gets
     * the expanded background and an arrow turned 90 degrees, while a collapsed one gets the other
     * color and an arrow at 0.
     */
    override fun bindHeader(header: View, position: Int) {
        val entry = entries[position] as ListEntry.OptionHeader
        val root = header.findViewById<ConstraintLayout>(ResourceIds.optionHeaderRoot)
        val imageView = header.findViewById<ImageView>(ResourceIds.optionHeaderArrow)
        val optionName = header.findViewById<TypeFacedTextView>(ResourceIds.optionHeaderName)
        val optionInfo = header.findViewById<TypeFacedTextView>(ResourceIds.optionHeaderInfo)
        root.setBackgroundColor(
            if (entry.optionRowModel.isExpanded)
                ContextCompat.getColor(root.context, ColorIds.expandedBackground)
            else
                ContextCompat.getColor(root.context, ColorIds.collapsedBackground)
        )
        imageView.rotation = if (entry.optionRowModel.isExpanded) 90f else 0f
        optionName.text = entry.optionRowModel.optionName
        optionInfo.text = entry.optionRowModel.amountCountedText
    }

    /**
     * Checks bounds first, so decoration lookups past either end return false instead of throwing.
     */
    override fun isHeaderPosition(position: Int): Boolean =
        position in entries.indices && l(position) == ViewType.OPTION_HEADER

    override fun getHeaderLayout(position: Int): Int = ResourceIdsBlockOne.optionHeaderLayout

    /**
     * Expects a header position, and the option reaches the view model only as its optionName.
     */
    override fun onHeaderClick(position: Int) =
        viewModel.toggleOption((entries[position] as ListEntry.OptionHeader).optionRowModel.optionName)

    private fun bindArticleRow(holder: ArticleRowHolder, position: Int) {
        holder.bind(entries[position] as ListEntry.ArticleRow)
    }

    private fun bindOptionHeader(holder: OptionHeaderHolder, position: Int) {
        holder.bind(entries[position] as ListEntry.OptionHeader)
    }

    /**
     * A null articleRowModels adds nothing, which leaves the option as a header with no rows
     * beneath.
     */
    private fun addArticleRows(optionRow: OptionRowModel, list: ArrayList<ListEntry>) {
        optionRow.articleRowModels?.let { articleRowModels ->
            articleRowModels.forEach { articleRowModel ->
                list.add(ListEntry.ArticleRow(articleRowModel))
            }
        }
    }

    private fun buildEntries(list: List<OptionRowModel>): List<ListEntry> {
        val entries = ArrayList<ListEntry>()
        list.forEach { optionRow ->
            entries.add(ListEntry.OptionHeader(optionRow))
            addArticleRows(optionRow, entries)
        }
        return entries
    }

    /**
     * Each entry fixes its view type at construction, so l and the casts elsewhere can rely on
     * viewType to tell the subclass.
     */
    private sealed class ListEntry {
        abstract val viewType: Int

        class OptionHeader(val optionRowModel: OptionRowModel) : ListEntry() {
            override val viewType: Int = ViewType.OPTION_HEADER
        }

        class ArticleRow(val articleRowModel: ArticleRowModel) : ListEntry() {
            override val viewType: Int = ViewType.ARTICLE_ROW
        }
    }

    private inner class ArticleRowHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(ResourceIdsBlockOne.articleRowLayout, viewGroup) {
        fun bind(entry: ListEntry.ArticleRow) {
            with(binding as WidgetEvveVexListRowBinding) {
                setPrimaryItem(viewModel)
                setSecondaryItem(entry.articleRowModel)
            }
        }
    }

    private inner class OptionHeaderHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(ResourceIdsBlockOne.optionHeaderLayout, viewGroup) {
        fun bind(entry: ListEntry.OptionHeader) {
            (binding as WidgetEvveVexListHeaderBinding).apply {
                setStateViewModel(viewModel)
                setDetailViewModel(entry.optionRowModel)
            }
        }
    }

    companion object {
        const val SPAN_COUNT = 8
    }

    private object ViewType {
        const val OPTION_HEADER = 0
        const val ARTICLE_ROW = 1
    }
}
