/*
 * Shows suggestions as an expandable flat list: setItems turns each Suggestion into a Header entry
 * followed by one Row entry per location quantity, and the entry's viewType picks the holder.
 * Header holders bind through SuggestionsViewModel and act as their layout's SuggestionListener,
 * forwarding option picks to optionSelected and toggling expansion. Expansion state lives in the
 * isSelected and isLast flags of the shared entries list; onRowsToggled writes them and row
 * holders read them when rebound. Each row gets a nested RefillAdapter from
 * provideQuantitiesAdapter.
 */
package app.articles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.articles.models.LocationQuantities
import app.articles.models.Suggestion
import app.databinding.DiscoverSuggestionsHeaderBinding
import app.databinding.DiscoverSuggestionsRowBinding
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsViewModels
import ui.sticky.DataBindingViewHolder

/**
 * provideQuantitiesAdapter is called on every row bind and can be replaced to supply a different
 * nested adapter.
 */
class SuggestionsAdapter(
    private val viewModel: SuggestionsViewModel,
    private val provideQuantitiesAdapter: (LocationQuantities) -> RefillAdapter =
        { SuggestionsViewModels.instance.createSuggestionsMapper(it) }
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    private inner class HeaderViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.discover_suggestions_header, parent), SuggestionListener {

        /**
         * Writes through the mutable SingleLiveEvent behind the view model's read-only
         * optionSelected property.
         */
        override fun onOptionSelected(optionCode: String) {
            (viewModel.optionSelected as SingleLiveEvent<String>).value = optionCode
        }

        fun bind(item: ListEntry.Header) {
            val headerBinding = binding as DiscoverSuggestionsHeaderBinding
            val suggestion = item.suggestion
            // The view model sets the binding's selection before returning, so applyHeaderState
            // below reads this suggestion's availability flags.
            viewModel.bindHeader(suggestion, headerBinding, headerBinding.articleImageIv)
            headerBinding.sort = this
            headerBinding.state = item
            updateHeaderRotation(headerBinding, item.isSelected)
        }

        /**
         * Used on bind: sets the arrow angle directly, so a recycled header jumps to its state
         * without animating.
         */
        private fun updateHeaderRotation(binding: DiscoverSuggestionsHeaderBinding, selected: Boolean) {
            applyHeaderState(binding, selected)
            binding.tertiaryIcon.rotation = rotationFor(selected)
        }

        private fun animateHeader(binding: DiscoverSuggestionsHeaderBinding, selected: Boolean) {
            applyHeaderState(binding, selected)
            binding.tertiaryIcon.animate()
                .setDuration(300)
                .rotation(rotationFor(selected))
        }

        /**
         * Expanded headers turn the tertiary icon to -90 degrees and collapsed ones to 90.
         */
        private fun rotationFor(selected: Boolean): Float {
            return if (selected) -90f else 90f
        }

        /**
         * When there is no selection, false is passed for each availability flag.
         */
        private fun applyHeaderState(binding: DiscoverSuggestionsHeaderBinding, selected: Boolean) {
            binding.root.isSelected = selected
            val selection = binding.selection
            ExpandDecorator.setStatusIcon(
                binding.quantitiesIv,
                selected,
                selection?.quantitiesAvailability ?: false
            )
            ExpandDecorator.setSortIcon(
                binding.sizesIv,
                selected,
                selection?.sizeAvailability ?: false
            )
            ExpandDecorator.setFilterIcon(
                binding.seasonIv,
                selected,
                selection?.inSeason ?: false
            )
        }

        // Expands or collapses the header together with its rows; the last row is flagged for decoration.
        override fun onRowsToggled(currentItem: ListEntry, suggestion: Suggestion) {

            val headerBinding = binding as DiscoverSuggestionsHeaderBinding
            val newValue = !currentItem.isSelected
            val delta = suggestion.quantities.size
            // Assumes the suggestion's rows directly follow its header, as setItems lays them out.
            // Example: a header at 4 with 3 locations gives delta 3 and index 7, so the sublist
            // covers positions 4 to 7.
            var index = adapterPosition + delta

            entries.subList(adapterPosition, index + 1)
                .forEachIndexed { index, listEntry ->
                    listEntry.isSelected = newValue
                    // This index is the lambda's and counts from 0 at the header, so only offset
                    // delta, the last row, gets isLast; the header and the other rows get false.
                    listEntry.isLast = index == delta
                }

            // currentItem.isSelected is read after the loop, so when currentItem is this header's
            // entry, the arrow turns to the new state.
            animateHeader(headerBinding, currentItem.isSelected)
            // Only the rows are rebound; the header is updated in place by animateHeader.
            notifyItemRangeChanged(adapterPosition + 1, delta)
        }
    }

    private inner class RowViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.discover_suggestions_row, parent) {

        fun bindRow(item: ListEntry.Row) {
            val rowBinding = binding as DiscoverSuggestionsRowBinding

            val myPosition = adapterPosition
            val listSize = entries.size

            val isSelected = item.isSelected
            val isLast = item.isLast

            ExpandDecorator.bindExpand(
                position = myPosition,
                listSize = listSize,
                isSelected = isSelected,
                isLast = isLast,
                container = rowBinding.container,
                decorationContainer = rowBinding.decorationContainer,
                decorationSpace = rowBinding.decorationSpace
            )

            rowBinding.setTargetLocationName(item.targetLocationName)
            rowBinding.setLocation(item.locationQuantities)
            // A new nested adapter is built on every bind from this row's locationQuantities.
            setupNestedAdapter(rowBinding.refillQuantitiesRv, provideQuantitiesAdapter(item.locationQuantities))

        }

        private fun setupNestedAdapter(view: RecyclerView, adapter: RefillAdapter) {
            view.adapter = adapter
        }
    }

    // The viewType values must match the cases in onCreateViewHolder.
    sealed class ListEntry {

        abstract val viewType : Int
        var isSelected = false
            set(value) {
                field = value
            }
        var isLast = false
            set(value) {
                field = value
            }

        class Header(val suggestion: Suggestion) : ListEntry() {
            override val viewType = 0
        }

        class Row(val locationQuantities: LocationQuantities, val targetLocationName : String) : ListEntry() {
            override val viewType = 1
        }
    }

    companion object

    val entries = ArrayList<ListEntry>()

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        holder.bind(entries[position] as ListEntry.Header)
    }

    private fun bindRow(holder: RowViewHolder, position: Int) {
        holder.bindRow(entries[position] as ListEntry.Row)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> error("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, position)
            is RowViewHolder -> bindRow(holder, position)
            else -> error("Unknown view type $this")
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    // Fresh entries are created, so every header and row starts collapsed with isLast false.
    // Example: suggestions with 2 and 1 locations give Header, Row, Row, Header, Row.
    fun setItems(list: List<Suggestion>) {
        entries.clear()
        list.forEach {
            entries += ListEntry.Header(it)
            it.quantities.forEach { location ->
                entries += ListEntry.Row(location, it.targetLocationName)
            }
        }
    }

    // Implemented by HeaderViewHolder, which the header layout receives as its sort variable.
    interface SuggestionListener {
        fun onRowsToggled(currentItem: ListEntry, suggestion: Suggestion)
        fun onOptionSelected(optionCode: String)
    }

}
