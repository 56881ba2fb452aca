/*
 * Flattens a list of option rows into one RecyclerView list in which each option header is
 * followed by its article rows, and also serves that list to a sticky-header decoration. setItems
 * rebuilds the entries and redraws everything; getItemViewType, onCreateViewHolder and
 * onBindViewHolder then dispatch on each entry's type tag, 0 for a header and 1 for an article
 * row. Both holders bind through data binding with the shared view model and their own model. The
 * StickyHeaderInterface methods read the same entries: isHeader tests positions, bindHeaderData
 * paints the pinned header by hand, and a tap on it is forwarded to the view model by option name.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetEvveVexListHeaderBinding
import com.galneto.retail.dravavex.databinding.WidgetEvveVexListRowBinding
import com.galneto.retail.dravavex.view.TypeFacedTextView
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration
import com.galneto.retail.dravavex.widget.article.optionlist.models.ArticleRowModel
import com.galneto.retail.dravavex.widget.article.optionlist.models.OptionRowModel

class EvveVexListWidgetAdapter(
    private val viewModel: EvveVexListWidgetViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.StickyHeaderInterface {
    companion object

    // View type 0 is an option header, view type 1 is an article row.
    private sealed class ListEntry {
        class OptionHeader(val optionRowModel: OptionRowModel) : ListEntry() {
            override var type: Int = 0
        }

        class ArticleRow(val articleRowModel: ArticleRowModel) : ListEntry() {
            override var type: Int = 1
        }

        abstract val type: Int
    }

    /**
     * Display order of all rows; only setItems replaces it, and every position-based method
     * indexes into it, so it must match what was last notified.
     */
    private val entries: MutableList<ListEntry> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<OptionRowModel>) {
        // The new list is built before the old one is cleared, and notifyDataSetChanged then
        // redraws every row because no per-item diff is computed.
        val newEntries = buildEntries(list)
        entries.clear()
        entries.addAll(newEntries)
        notifyDataSetChanged()
    }

    /**
     * Example: option A with two articles and option B with none give [header A, row, row, header
     * B], so an option with no articles still gets its header.
     */
    private fun buildEntries(list: List<OptionRowModel>): List<ListEntry> {
        val result = mutableListOf<ListEntry>()
        for (item in list) {
            result.add(ListEntry.OptionHeader(optionRowModel = item))
            addArticleRows(item, result)
        }
        return result
    }

    private fun addArticleRows(optionRowModel: OptionRowModel, target: MutableList<ListEntry>) {
        // A null articleRowModels list adds no rows, just like an empty one.
        optionRowModel.articleRowModels?.forEach { model ->
            target.add(ListEntry.ArticleRow(articleRowModel = model))
        }
    }

    /**
     * The id is the hash of the header's relatedGtin or of the row's articleDescription, so two
     * rows with equal descriptions get equal ids.
     */
    override fun getItemId(position: Int): Long {
        val entry = entries[position]
        return if (entry.type == 0) {
            (entry as ListEntry.OptionHeader).optionRowModel.relatedGtin.hashCode()
        } else {
            (entry as ListEntry.ArticleRow).articleRowModel.articleDescription.hashCode()
        }.toLong()
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        // The cases must match the type tags in ListEntry; any other value throws
        // IllegalStateException.
        return when (viewType) {
            0 -> OptionHeaderViewHolder(parent)
            1 -> ArticleRowViewHolder(parent)
            else -> error("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // onCreateViewHolder chose the holder class from this position's type tag, so the casts in
        // the bind helpers match the entry.
        when (holder) {
            is OptionHeaderViewHolder -> {
                bindOptionHeader(holder, position)
            }
            is ArticleRowViewHolder -> {
                bindArticleRow(holder, position)
            }
            else -> error("Unknown view type $this")
        }
    }

    private fun bindOptionHeader(
        holder: OptionHeaderViewHolder,
        position: Int
    ) {
        holder.bind(entries[position] as ListEntry.OptionHeader)
    }

    private fun bindArticleRow(holder: ArticleRowViewHolder, position: Int) {
        holder.bind(entries[position] as ListEntry.ArticleRow)
    }

    /**
     * Every header position uses the same layout.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.widget_article_option_list_header
    }

    /**
     * The pinned header view is not bound through data binding, so colour, icon and texts are set
     * here directly; the position must be a header, or the cast throws.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        val entry: ListEntry.OptionHeader = entries[headerPosition] as ListEntry.OptionHeader
        val background: ConstraintLayout =
            header.findViewById(R.id.widget_article_option_list_option_header_background)
        val expandIconView =
            header.findViewById<ImageView>(R.id.widget_article_option_list_option_header_expandicon)
        val nameView =
            header.findViewById<TypeFacedTextView>(R.id.widget_article_option_list_option_header_name)
        val countView =
            header.findViewById<TypeFacedTextView>(R.id.widget_article_option_list_option_header_count)
        // Expanded options get the lighter blue and collapsed ones the base blue.
        background.setBackgroundColor(
            if (entry.optionRowModel.expanded) ContextCompat.getColor(
                background.context,
                R.color.dravavex_base_highlight_blue_lighter
            ) else ContextCompat.getColor(
                background.context,
                R.color.dravavex_base_highlight_blue
            )
        )
        // The expand icon turns 90 degrees while the option is expanded.
        expandIconView.rotation =
            if (entry.optionRowModel.expanded) 90f else 0f
        nameView.text = entry.optionRowModel.optionName
        countView.text = entry.optionRowModel.amountCountedText
    }

    override fun didTapStickyHeader(headerPosition: Int) {
        val entry: ListEntry.OptionHeader = entries[headerPosition] as ListEntry.OptionHeader
        // The view model is told which option was tapped by its name, not by its position.
        viewModel.onListHeaderTapped(entry.optionRowModel.optionName)
    }

    /**
     * True only for an article row whose next entry is a header, and false for the last entry.
     * Example: in [H, R, R, H, R], position 2 gives true, position 1 gives false because the next
     * entry is a row, and position 4 gives false because it is last.
     */
    internal fun hasFollowingDivider(position: Int): Boolean {
        return if (position < 0 || position + 1 == entries.size) {
            false
        } else getItemViewType(position) != 0 && (position + 1 >= entries.size || getItemViewType(
            position + 1
        ) == 0)
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // The range check means out-of-range positions give false instead of throwing.
        return itemPosition >= 0 && itemPosition < entries.size && getItemViewType(itemPosition) == 0
    }

    private inner class ArticleRowViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_article_option_list_row, viewGroup) {
        /**
         * The layout expressions get both the shared view model and this row's article model.
         */
        fun bind(entry: ListEntry.ArticleRow) {
            val itemBinding: WidgetEvveVexListRowBinding =
                binding() as WidgetEvveVexListRowBinding
            itemBinding.setViewModel(viewModel)
            itemBinding.articleModel = entry.articleRowModel
        }
    }

    private inner class OptionHeaderViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_article_option_list_header, viewGroup) {
        /**
         * Hands the header layout the shared view model and this option's model; the layout
         * decides how they are shown.
         */
        fun bind(entry: ListEntry.OptionHeader) {
            val itemBinding: WidgetEvveVexListHeaderBinding =
                binding() as WidgetEvveVexListHeaderBinding
            itemBinding.setViewModel(viewModel)
            itemBinding.optionModel = entry.optionRowModel
        }
    }
}
