/*
 * Flattens difference items into one RecyclerView list of option headers, overs headers and their
 * article rows, and binds each row to its own data-binding layout. setData rebuilds the flat list
 * and refreshes the whole list. The numeric type of each entry (0 to 3) drives view holder
 * creation, binding, stable ids, header detection and divider decisions. The adapter also serves
 * the sticky header decoration: option headers are drawn from the option header layout, filled by
 * bindHeaderData, and taps or long presses on that pinned header go to the shared view model.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.difference.DifferenceItem as DifferenceListOptionListItem
import app.difference.DifferenceListArticleModel
import app.difference.DifferenceListOptionModel
import app.difference.DifferenceListOversModel
import app.difference.OverArticleModel as DifferenceListOverArticleModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionHeaderBinding
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionRowBinding
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoversHeaderBinding
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoversRowBinding
import com.galneto.retail.dravavex.view.TypeFacedTextView
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration
import timber.log.Timber

internal class DifferenceListOptionWidgetAdapter(
    private val viewModel: DifferenceListOptionWidgetViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.StickyHeaderInterface {

    /**
     * Flat rows in display order, whose indices are the adapter positions. setData replaces the
     * contents in place, and every lookup by position reads from this list.
     */
    private val listEntries = ArrayList<ListEntry>()

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The cast holds only for type 0 entries. isHeader reports only those, so option headers
        // are the only entries that get pinned, and a position holding any other entry would throw
        // here.
        val entry = listEntries[headerPosition] as ListEntry.OptionHeader

        val backgroundConstraintLayout: ConstraintLayout =
            header.findViewById(R.id.dl_option_header_background)
        val expandIcon: ImageView = header.findViewById(R.id.dl_option_header_expandicon)
        val optionInformationIcon: ImageView =
            header.findViewById(R.id.dl_option_header_rfidnottaggedicon)
        val title: TextView = header.findViewById<TypeFacedTextView>(R.id.dl_option_header_name)
        val count: TypeFacedTextView = header.findViewById(R.id.dl_option_header_count)
        val expectedCountTextView: TextView =
            header.findViewById<TypeFacedTextView>(R.id.dl_option_header_expected)

        //background should change too
        val backgroundColor = if (entry.optionModel.expanded) {
            ContextCompat.getColor(
                backgroundConstraintLayout.context,
                R.color.dravavex_base_highlight_blue_lighter
            )
        } else {
            ContextCompat.getColor(
                backgroundConstraintLayout.context,
                R.color.dravavex_base_highlight_blue
            )
        }
        backgroundConstraintLayout.setBackgroundColor(backgroundColor)

        // The arrow points sideways when collapsed and turns 90 degrees to point down when
        // expanded.
        val rotation = if (entry.optionModel.expanded) 90f else 0f
        expandIcon.rotation = rotation

        // The information icon appears only for options that are not RFID tagged.
        optionInformationIcon.visibility = (
                if (entry.optionModel.isRfidTagged) View.GONE else View.VISIBLE
                )

        val optionTitle = entry.optionModel.optionName
        title.text = optionTitle

        val optionCount = entry.optionModel.amountCountedText
        count.text = optionCount
        // With the expected column hidden, the count view is hidden too. The expected view then
        // shows the counted text, so one visible column carries the counted amount.
        count.visibility = if (viewModel.expectedCountColumnVisible)
            View.VISIBLE else View.GONE

        val expectedCount = if (viewModel.expectedCountColumnVisible)
            entry.optionModel.amountExpectedText else entry.optionModel.amountCountedText
        expectedCountTextView.text = expectedCount
    }

    override fun didLongPressStickyHeader(headerPosition: Int) {
        val entry = listEntries[headerPosition] as ListEntry.OptionHeader
        // A long press passes the whole option model, while a tap passes only its option code.
        viewModel.onListHeaderLongPressed(entry.optionModel)
    }

    override fun didTapStickyHeader(headerPosition: Int) {
        val entry = listEntries[headerPosition] as ListEntry.OptionHeader
        viewModel.onListHeaderTapped(entry.optionModel.optionCode)
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.widget_differencelistoption_header
    }

    /**
     * Ids come from hashCode of the option code, the article description, the overs model or the
     * overs article model. Two entries with equal keys, such as two articles with the same
     * description, therefore get the same id.
     */
    override fun getItemId(position: Int): Long {
        return when (listEntries[position].type) {
            0 -> (listEntries[position] as ListEntry.OptionHeader).optionModel.optionCode.hashCode()
                .toLong()

            1 -> (listEntries[position] as ListEntry.OptionArticleRow).articleModel.articleDescription.hashCode()
                .toLong()

            2 -> (listEntries[position] as ListEntry.OversHeader).oversModel.hashCode().toLong()

            else -> (listEntries[position] as ListEntry.OversArticleRow).articleModel.hashCode().toLong()
        }
    }

    override fun getItemCount(): Int {
        return listEntries.size
    }

    /**
     * The range check makes any out-of-range position report false instead of throwing from the
     * list lookup.
     */
    override fun isHeader(itemPosition: Int) =
        itemPosition in listEntries.indices && getItemViewType(itemPosition) == 0

    /***
     * Returns true if this article row should have a divider below it
     */
    internal fun hasFollowingDivider(position: Int): Boolean {
        // A negative position, such as RecyclerView.NO_POSITION, never has a divider.
        if (position < 0) {
            return false
        }
        if (position + 1 == listEntries.size) {
            // the last entry never has a following divider
            return false
        }

        // Only type 1 and type 3 rows can reach the return below, because option headers (0) and
        // overs headers (2) never get a divider. For entries [OptionHeader, Row, Row,
        // OptionHeader, Row], position 1 gets a divider, position 2 does not because the next
        // entry is a header, and position 4 does not because it is last.
        if (getItemViewType(position) != 0) {
            if (getItemViewType(position) == 2)
                return false
            // check if the next item is header. If so, this row does not have a divider
            return position + 1 >= listEntries.size || getItemViewType(position + 1) != 0
        }

        return false
    }

    override fun getItemViewType(position: Int) = listEntries[position].type

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<DifferenceListOptionListItem>) {
        // The list is cleared and refilled rather than replaced, so the instance that every
        // position lookup reads stays the same.
        with(listEntries) {
            clear()
            addAll(buildListEntries(list))
            notifyDataSetChanged()
        }
    }

    /**
     * Each option adds its header and then its article rows in their given order. A null article
     * list adds the header alone, and items of neither model type add nothing.
     */
    private fun buildListEntries(optionList: List<DifferenceListOptionListItem>): List<ListEntry> {
        val entries = ArrayList<ListEntry>()
        for (option in optionList) {
            when (option) {
                is DifferenceListOversModel -> {
                    val optionHeader = option
                    entries.add(ListEntry.OversHeader(optionHeader))
                    val articleList = optionHeader.articleModels
                    if (articleList != null) {
                        for (article in articleList) {
                            // Logs each overs article's count-over value while its row is built.
                            Timber.d("DifferenceListOverArticleModel ${article.countOver}")
                            entries.add(ListEntry.OversArticleRow(article))
                        }
                    }
                }

                is DifferenceListOptionModel -> {
                    val optionHeader = option
                    entries.add(ListEntry.OptionHeader(optionHeader))
                    val articleList = optionHeader.articleModels
                    if (articleList != null) {
                        for (article in articleList) {
                            entries.add(ListEntry.OptionArticleRow(article))
                        }
                    }
                }

            }
        }
        return entries
    }

    /**
     * Dispatches on the holder's class. Only option article rows get a click listener, and the
     * else branch reports the adapter itself, not the view type.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) = when (holder) {
        is OptionHeaderViewHolder -> bindOptionHeader(holder, position)
        is OptionArticleViewHolder -> bindOptionArticleRow(holder, position)
        is OversHeaderViewHolder -> holder.bind(listEntries[position] as ListEntry.OversHeader)
        is OversArticleViewHolder -> holder.bind(listEntries[position] as ListEntry.OversArticleRow)
        else -> error("Unknown view type $this")
    }

    /**
     * These view type numbers must match the type values declared in ListEntry.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> OptionHeaderViewHolder(parent)
        1 -> OptionArticleViewHolder(parent)
        2 -> OversHeaderViewHolder(parent)
        3 -> OversArticleViewHolder(parent)
        else -> error("Unknown view type $viewType")
    }

    private fun bindOptionHeader(holder: OptionHeaderViewHolder, position: Int) {
        val optionHeader = listEntries[position] as ListEntry.OptionHeader
        holder.bind(optionHeader)
    }

    private fun bindOptionArticleRow(holder: OptionArticleViewHolder, position: Int) {
        val optionArticle = listEntries[position] as ListEntry.OptionArticleRow
        holder.bind(optionArticle)
        // The listener is set again on every bind, so a recycled row view always reports the
        // article it currently shows.
        holder.itemView.setOnClickListener {
            viewModel.onListOptionItemPressed(optionArticle.articleModel)
        }
    }

    /**
     * Each entry carries a fixed type number: 0 is an option header, 1 an option article, 2 an
     * overs header and 3 an overs article. Several adapter methods compare against these numbers,
     * so they must stay in step.
     */
    private sealed class ListEntry {
        abstract val type: Int

        class OptionHeader(val optionModel: DifferenceListOptionModel) : ListEntry() {
            override var type: Int = 0
        }

        class OptionArticleRow(val articleModel: DifferenceListArticleModel) : ListEntry() {
            override var type: Int = 1
        }

        class OversHeader(val oversModel: DifferenceListOversModel) : ListEntry() {
            override var type: Int = 2
        }

        class OversArticleRow(val articleModel: DifferenceListOverArticleModel) : ListEntry() {
            override var type: Int = 3
        }
    }

    /**
     * Declared as an inner class so that binding can hand the adapter's view model to the layout.
     */
    private inner class OptionHeaderViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(
            R.layout.widget_differencelistoption_header, parent
                as ViewGroup
        ) {
        fun bind(header: ListEntry.OptionHeader) {
            // The cast relies on the binding matching the layout passed to the superclass above.
            val binding = binding() as WidgetDifferencelistoptionHeaderBinding
            binding.viewModel = viewModel
            binding.optionModel = header.optionModel
        }
    }

    private inner class OptionArticleViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(
            R.layout.widget_differencelistoption_row, parent
                as ViewGroup
        ) {
        fun bind(optionArticleRow: ListEntry.OptionArticleRow) {
            // Gives the row both the shared view model and its article, which the row layout binds
            // against.
            val binding = binding() as WidgetDifferencelistoptionRowBinding
            binding.viewModel = viewModel
            binding.articleModel = optionArticleRow.articleModel
        }
    }

    private inner class OversHeaderViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(
            R.layout.widget_differencelistovers_header, parent
                as ViewGroup
        ) {
        fun bind(header: ListEntry.OversHeader) {
            // Overs headers take the overs model itself, whose article rows follow it in the list.
            val binding = binding() as WidgetDifferencelistoversHeaderBinding
            binding.viewModel = viewModel
            binding.oversModel = header.oversModel
        }
    }

    private inner class OversArticleViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(
            R.layout.widget_differencelistovers_row, parent
                as ViewGroup
        ) {
        fun bind(oversArticleRow: ListEntry.OversArticleRow) {
            // Overs article rows bind the overs article model, not the option article model used
            // for type 1.
            val binding = binding() as WidgetDifferencelistoversRowBinding
            binding.viewModel = viewModel
            binding.articleModel = oversArticleRow.articleModel
        }
    }

    companion object
}
