/*
 * Base RecyclerView adapter that shows a flat list of OverviewState entries mixing headers (view
 * type 0, PositionState) and rows (view type 1, ItemState), and serves the sticky-header
 * decoration from that same list. Subclasses decide how SearchListModel summaries become row
 * models (toRow), how row models are turned into states (buildRows) and how a row's summary text
 * is formatted. submitState replaces the whole list but does not notify the RecyclerView, so the
 * caller must trigger a refresh afterwards. Row holders bind the shared view model as their
 * listener.
 */
package app.overview4

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.DetailBindingBase
import app.databinding.QuantityBinding
import app.searchlist2.SelectedListViewModel
import com.galneto.retail.dravavex.view.TypeFacedTextView
import searchlist.SearchListModel
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

abstract class ListOverviewAdapter(protected val viewModel: SelectedListViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.Callback {

    /**
     * Each entry's currentPosition doubles as its view type, 0 for a header and 1 for a row; the
     * casts in the bind methods and getItemId rely on that pairing.
     */
    private val items: ArrayList<OverviewState> = ArrayList()

    protected abstract fun buildRows(overviewList: List<OverviewListItemModel>): List<OverviewState>

    protected abstract fun toRow(model: SearchListModel): OverviewListItemModel

    /**
     * Helper for subclasses' buildRows, mapping each summary through toRow in the same order.
     */
    protected fun mapSummaries(summaryList: List<SearchListModel>): List<OverviewListItemModel> {
        return summaryList.map(this::toRow)
    }

    abstract fun formatSummary(item: OverviewListItemModel, resources: Resources): String

    protected class HeaderViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.list_quantity, viewGroup) {
        fun bindHeaderEntry(entry: OverviewState.PositionState) {
            (binding as QuantityBinding).count = entry.position
        }

    }

    /**
     * Declared inner so it can reach the adapter's viewModel and formatSummary.
     */
    protected inner class RowViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.list_item, viewGroup) {
        fun bindRowEntry(entry: OverviewState.ItemState) {
            (binding as DetailBindingBase).model = entry.clientModel
            (binding as DetailBindingBase).listener = viewModel
            val res = itemView.context.resources
            (binding as DetailBindingBase).text = formatSummary(entry.clientModel, res)
        }

    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        holder.bindHeaderEntry(items[position] as OverviewState.PositionState)
    }

    private fun bindRow(holder: RowViewHolder, position: Int) {
        holder.bindRowEntry(items[position] as OverviewState.ItemState)
    }

    /**
     * True for a row whose next entry is a header, marking the end of a group. With header, row,
     * row, header, row, position 1 gives false, position 2 gives true, and position 4 gives false
     * because it is the last entry; headers and negative positions also give false.
     */
    fun isLastInGroup(position: Int) = when {
        position < 0 -> false
        position + 1 == items.size -> false
        getItemViewType(position) == 0 -> false
        position + 1 < items.size -> getItemViewType(position + 1) == 0
        else -> true
    }

    /**
     * Any state other than Success empties the list, so non-success states show no entries.
     */
    fun submitState(widgetViewState: OverviewUiState) {
        when (widgetViewState) {
            is OverviewUiState.Success -> {
                items.clear()
                items.addAll(buildRows(widgetViewState.overviewList))
            }
            else -> items.clear()
        }

    }

    //region HeaderCallback = STICKY HEADER DECORATION

    override fun isHeaderPosition(position: Int): Boolean {
        // The range check lets the decoration ask about positions outside the list without
        // indexing out of bounds.
        return position in 0 until items.size && getItemViewType(position) == 0
    }

    override fun getHeaderLayout(position: Int) = R.layout.list_quantity

    /**
     * Casts the entry to PositionState like bindHeader above, so it must only be called for header
     * positions.
     */
    override fun bindHeader(header: View, position: Int) {
        val entry = items[position] as OverviewState.PositionState
        val count = header.findViewById<TypeFacedTextView>(R.id.tv_count)
        count.text = count.resources.getText(entry.position)
    }

    //endregion

    //region RECYCLER VIEW ADAPTER

    override fun getItemCount() = items.count()

    /**
     * Headers use their position value as id and rows the hash of their client model's id, so ids
     * only differ where those values differ.
     */
    override fun getItemId(index: Int) = when (items[index].currentPosition) {
        0 -> (items[index] as OverviewState.PositionState).position.toLong()
        else -> (items[index] as OverviewState.ItemState).clientModel.id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int) = items[position].currentPosition

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) = when (holder) {
        is HeaderViewHolder -> bindHeader(holder, position)
        is RowViewHolder -> bindRow(holder, position)
        else -> throw IllegalStateException("Unknown view type $this")
    }

    /**
     * View types other than 0 and 1 throw, matching the two holder classes bound in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DataBindingViewHolder = when (viewType) {
        0 -> HeaderViewHolder(viewGroup)
        1 -> RowViewHolder(viewGroup)
        else -> throw IllegalStateException("Unknown view type $viewType")
    }

    //endregion
}
