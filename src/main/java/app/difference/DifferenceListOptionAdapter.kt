/*
 * Shows a difference list in a RecyclerView, where each option or overs group is a header row
 * followed by its article rows. setItems flattens the view model's items into a private list of
 * typed entries, and every adapter callback reads from that one list by position. The view type
 * stored on each entry chooses the view holder, which binds the view model and the entry's model
 * to its generated data-binding layout. Option headers also act as sticky headers: the decoration
 * callbacks draw them by hand and turn clicks and long presses into calls on the view model.
 */
package app.difference

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.WidgetDifferencelistoptionHeaderBinding
import app.databinding.WidgetDifferencelistoptionRowBinding
import app.databinding.WidgetDifferencelistoversHeaderBinding
import app.databinding.WidgetDifferencelistoversRowBinding
import com.galneto.retail.dravavex.view.TypeFacedTextView
import io.Logger
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

class DifferenceListOptionAdapter(private val viewModel: DifferenceListViewModel)
    : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.Callback {

    /**
     * Flattened rows in display order; only setItems replaces them, so positions seen by the other
     * methods stay valid until the next setItems.
     */
    private val entries = ArrayList<ListEntry>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        // Each view type constant maps to one holder class; onBindViewHolder relies on this by
        // matching on the holder class and casting the entry at the same position.
        return when (viewType) {
            TYPE_OPTION_HEADER -> OptionHeaderViewHolder(parent)
            TYPE_OPTION_ROW -> OptionRowViewHolder(parent)
            TYPE_OVERS_HEADER -> OversHeaderViewHolder(parent)
            TYPE_OVERS_ROW -> OversRowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is OptionHeaderViewHolder -> bindOptionHeader(holder, position)
            is OptionRowViewHolder -> bindOptionRow(holder, position)
            is OversHeaderViewHolder -> {
                val entry = entries[position] as ListEntry.OversHeader
                holder.bindOversHeader(entry)
            }
            is OversRowViewHolder -> {
                val entry = entries[position] as ListEntry.OversArticleRow
                holder.bindOversRow(entry)
            }
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun bindOptionHeader(holder: OptionHeaderViewHolder, position: Int) {
        val entry = entries[position] as ListEntry.OptionHeader
        holder.bindOptionHeader(entry)
    }

    private fun bindOptionRow(holder: OptionRowViewHolder, position: Int) {
        val entry = entries[position] as ListEntry.OptionArticleRow
        holder.bindOptionRow(entry)
        // The listener is set again on every bind, so a recycled row always selects the article it
        // currently shows.
        holder.itemView.setOnClickListener {
            viewModel.selectArticle(entry.articleModel)
        }
    }

    override fun isHeaderPosition(position: Int): Boolean {
        // The bounds check comes first because getItemViewType indexes entries and would throw
        // outside the list; overs headers return false, so only option headers stick.
        return position >= 0 && position < entries.size && getItemViewType(position) == TYPE_OPTION_HEADER
    }

    override fun getHeaderLayout(position: Int): Int {
        // Every sticky header uses the option header layout, which matches isHeaderPosition
        // accepting only option headers.
        return R.layout.widget_differencelistoption_header
    }

    override fun onHeaderLongPress(position: Int) {
        // The cast only succeeds when the entry at position is an option header.
        val entry = entries[position] as ListEntry.OptionHeader
        viewModel.selectOption(entry.optionModel)
    }

    /**
     * Fills the sticky header's views directly from the entry, separately from the data binding
     * used for in-list headers.
     */
    override fun bindHeader(header: View, position: Int) {
        val entry = entries[position] as ListEntry.OptionHeader
        val container = header.findViewById<ConstraintLayout>(R.id.option_header_container)
        val arrow = header.findViewById<ImageView>(R.id.option_header_arrow)
        val icon = header.findViewById<ImageView>(R.id.option_header_icon)
        val name = header.findViewById<TypeFacedTextView>(R.id.option_header_name)
        val counted = header.findViewById<TypeFacedTextView>(R.id.option_header_counted)
        val amount = header.findViewById<TypeFacedTextView>(R.id.option_header_amount)
        // Expanded options get one background colour and a 90-degree arrow, collapsed ones the
        // other colour and an unrotated arrow.
        container.setBackgroundColor(if (entry.optionModel.isExpanded) ContextCompat.getColor(container.context, R.color.option_header_expanded) else ContextCompat.getColor(container.context, R.color.option_header_collapsed))
        arrow.rotation = if (entry.optionModel.isExpanded) 90f else 0f
        icon.visibility = if (entry.optionModel.isRfidTagged) View.GONE else View.VISIBLE
        name.text = entry.optionModel.optionName
        counted.text = entry.optionModel.amountCountedText
        // During the initial selection the header shows the expected amount plus a separate
        // counted text; otherwise the counted text is hidden and the amount field shows the
        // counted amount.
        counted.visibility = if (!viewModel.isInitialSelection) View.GONE else View.VISIBLE
        amount.text = if (viewModel.isInitialSelection) entry.optionModel.amountExpectedText else entry.optionModel.amountCountedText
    }

    override fun onHeaderClick(position: Int) {
        val entry = entries[position] as ListEntry.OptionHeader
        viewModel.toggleOption(entry.optionModel.optionName)
    }

    fun setItems(list: List<DifferenceItem>) {
        val newList = toEntries(list)
        entries.clear()
        entries.addAll(newList)
        // Every row is redrawn, since the list is rebuilt from scratch rather than compared with
        // the old one.
        notifyDataSetChanged()
    }

    /**
     * Each model adds its header and then one row per article; with null articleModels only the
     * header is added, and an item of neither type adds nothing. For example, an overs model with
     * 2 articles and then an option model with 1 gives view types 2, 3, 3, 0, 1.
     */
    private fun toEntries(list: List<DifferenceItem>): List<ListEntry> {
        val newList = ArrayList<ListEntry>()
        for (diffItem in list) {
            when (diffItem) {
                is DifferenceListOversModel -> {
                    newList.add(ListEntry.OversHeader(diffItem))
                    diffItem.articleModels?.forEach { articleModel ->
                        Logger.log("DifferenceListOverArticleModel ${articleModel.countOver}")
                        newList.add(ListEntry.OversArticleRow(articleModel))
                    }
                }
                is DifferenceListOptionModel -> {
                    newList.add(ListEntry.OptionHeader(diffItem))
                    diffItem.articleModels?.forEach { articleModel ->
                        newList.add(ListEntry.OptionArticleRow(articleModel))
                    }
                }
            }
        }
        return newList
    }

    // A row that is not the last entry of the list ends its group when an option header follows it
    fun isLastInGroup(position: Int): Boolean {
        // Example with types 0, 1, 1, 0, 1: position 1 gives true because position 2 is not an
        // option header; position 2 gives false because an option header follows; position 4 gives
        // false because it is the last entry; position 0 gives false because it is a header.
        val nextPosition = position + 1
        return position >= 0 && nextPosition != entries.size &&
                getItemViewType(position) != TYPE_OPTION_HEADER &&
                getItemViewType(position) != TYPE_OVERS_HEADER &&
                !(nextPosition < entries.size && getItemViewType(nextPosition) == TYPE_OPTION_HEADER)
    }

    override fun getItemCount(): Int = entries.size

    override fun getItemId(position: Int): Long {
        val entry = entries[position]
        return when {
            // Ids come from hash codes of one field or model per entry type, so two entries whose
            // keys hash equally get the same id; for overs rows the key is
            // OverArticleModel.hashCode, which depends only on the gtin.
            entry.viewType == TYPE_OPTION_HEADER -> (entry as ListEntry.OptionHeader).optionModel.optionCode.hashCode().toLong()
            entry.viewType == TYPE_OPTION_ROW -> (entry as ListEntry.OptionArticleRow).articleModel.articleDescription.hashCode().toLong()
            entry.viewType == TYPE_OVERS_HEADER -> (entry as ListEntry.OversHeader).oversModel.hashCode().toLong()
            else -> (entry as ListEntry.OversArticleRow).overArticleModel.hashCode().toLong()
        }
    }

    override fun getItemViewType(position: Int): Int = entries[position].viewType

    /**
     * Each subclass fixes its view type at construction, and the adapter casts an entry to a
     * subclass based on that type.
     */
    private sealed class ListEntry {
        abstract val viewType: Int

        class OptionArticleRow(val articleModel: DifferenceListArticleModel) : ListEntry() {
            override var viewType: Int = TYPE_OPTION_ROW
        }

        class OptionHeader(val optionModel: DifferenceListOptionModel) : ListEntry() {
            override var viewType: Int = TYPE_OPTION_HEADER
        }

        class OversArticleRow(val overArticleModel: OverArticleModel) : ListEntry() {
            override var viewType: Int = TYPE_OVERS_ROW
        }

        class OversHeader(val oversModel: DifferenceListOversModel) : ListEntry() {
            override var viewType: Int = TYPE_OVERS_HEADER
        }
    }

    /**
     * Inner classes reach the adapter's viewModel; each casts binding to the generated class for
     * the layout it passes to its superclass.
     */
    private inner class OptionRowViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.widget_differencelistoption_row, parent) {

        fun bindOptionRow(entry: ListEntry.OptionArticleRow) {
            val binding = binding as WidgetDifferencelistoptionRowBinding
            binding.setViewModel(viewModel)
            binding.setArticleModel(entry.articleModel)
        }
    }

    private inner class OptionHeaderViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.widget_differencelistoption_header, parent) {

        fun bindOptionHeader(entry: ListEntry.OptionHeader) {
            val binding: WidgetDifferencelistoptionHeaderBinding = binding as WidgetDifferencelistoptionHeaderBinding
            binding.setViewModel(viewModel)
            binding.setOptionModel(entry.optionModel)
        }
    }

    private inner class OversRowViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.widget_differencelistovers_row, parent) {

        fun bindOversRow(entry: ListEntry.OversArticleRow) {
            val binding: WidgetDifferencelistoversRowBinding = binding as WidgetDifferencelistoversRowBinding
            binding.setViewModel(viewModel)
            binding.setArticleModel(entry.overArticleModel)
        }
    }

    private inner class OversHeaderViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.widget_differencelistovers_header, parent) {

        fun bindOversHeader(entry: ListEntry.OversHeader) {
            val binding: WidgetDifferencelistoversHeaderBinding = binding as WidgetDifferencelistoversHeaderBinding
            binding.setViewModel(viewModel)
            binding.setOversModel(entry.oversModel)
        }
    }

    companion object {

        /**
         * The values only need to be distinct; they route through onCreateViewHolder, getItemId
         * and the header checks.
         */
        private const val TYPE_OPTION_HEADER = 0
        private const val TYPE_OPTION_ROW = 1
        private const val TYPE_OVERS_HEADER = 2
        private const val TYPE_OVERS_ROW = 3
    }
}
