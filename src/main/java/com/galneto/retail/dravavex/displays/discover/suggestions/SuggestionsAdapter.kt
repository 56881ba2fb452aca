/*
 * Shows a list of suggestions in which each suggestion is a header that can expand to show one row
 * per location quantity. setSuggestions flattens the suggestions into the shared items list,
 * getItemViewType reads each entry's type, and the two inner holders bind headers and rows from
 * that list. Expansion state is stored on the entries themselves. A header click flips the flags
 * on the header and on the rows after it, animates the header, and rebinds those rows, which then
 * show or hide their content through SuggestionsAdapterHelper. Image clicks are passed to the view
 * model as a navigation event.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsHeaderBinding
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsRowBinding
import com.galneto.retail.dravavex.displays.discover.suggestions.model.LocationQuantities
import com.galneto.retail.dravavex.displays.discover.suggestions.model.Suggestion
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

/**
 * The quantities adapter factory is a constructor parameter that defaults to SuggestionsModule,
 * and every row bind asks it for a new adapter built from that row's LocationQuantities.
 */
class SuggestionsAdapter(
    private val viewModel: SuggestionsViewModel,
    private val provideQuantitiesAdapter: (LocationQuantities) -> SuggestionsQuantitiesAdapter = { locationQuantities ->
        SuggestionsModule.provideQuantitiesAdapter(locationQuantities)
    }
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    // HeaderViewHolder implements this interface and sets itself as the listener on its own header
    // binding.
    interface Listener {
        fun onImageClicked(optionCode: String)
        fun onSuggestionClicked(listEntry: ListEntry, suggestion: Suggestion)
    }

    // Entries are mutable and outlive their holders, so a recycled holder takes its expanded look
    // from the entry, not from the reused view.
    sealed class ListEntry {
        class Header(val suggestion: Suggestion) :
            ListEntry() {
            override var type = TYPE_HEADER
        }

        class Row(
            val locationQuantities: LocationQuantities,
            val targetLocationName: String
        ) :
            ListEntry() {
            override var type = TYPE_ROW
        }

        /**
         * This must be TYPE_HEADER or TYPE_ROW, because onCreateViewHolder throws for any other
         * value.
         */
        abstract val type: Int
        var isExpanded = false
        var isLastExpandedRowItem = false
    }

    // A flat list in which each header comes directly before its rows, and onSuggestionClicked
    // depends on that order when it takes a sublist starting at the header.
    val items = ArrayList<ListEntry>()

    // Rebuilds items from scratch, so all expansion flags go back to false. Suggestion A with two
    // quantities and B with one give [Header A, Row, Row, Header B, Row]. No notify call is made
    // here.
    fun setSuggestions(list: List<Suggestion>) {
        items.clear()
        list.forEach { suggestion ->
            items += ListEntry.Header(suggestion)
            suggestion.quantities.forEach { locationQuantities ->
                items += ListEntry.Row(locationQuantities, suggestion.targetLocationName)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = when (viewType) {
        TYPE_HEADER -> HeaderViewHolder(parent)
        TYPE_ROW -> RowViewHolder(parent)
        else -> throw IllegalStateException("Unknown view type $viewType")
    }

    // Dispatches by holder class. The cast inside each bind helper holds because
    // onCreateViewHolder pairs each view type with its holder.
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) = when (holder) {
        is HeaderViewHolder -> bindHeader(holder, position)
        is RowViewHolder -> bindRow(holder, position)
        else -> throw IllegalStateException("Unknown view type $this")
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        holder.bind(items[position] as ListEntry.Header)
    }

    private fun bindRow(holder: RowViewHolder, position: Int) {
        holder.bind(items[position] as ListEntry.Row)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ROW = 1
        /**
         * Length of the chevron rotation animation in milliseconds.
         */
        private const val NORMALIZED_DURATION = 300L
    }

    private inner class HeaderViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.discover_suggestions_header,
        viewGroup
    ), Listener {

        fun bind(entry: ListEntry.Header) {
            with(binding() as DiscoverSuggestionsHeaderBinding) {
                viewModel.setSuggestionOnBinding(entry.suggestion, this, articleImageIv)
                listener = this@HeaderViewHolder
                listEntry = entry
                // Sets the stored state without animation, so a rebound header jumps straight to
                // it.
                applyExpansion(this, entry.isExpanded)
            }
        }

        private fun applyExpansion(binding: DiscoverSuggestionsHeaderBinding, expanded: Boolean) {
            binding.updateIcons(expanded)
            binding.chevronIv.rotation = chevronRotation(expanded)
        }

        private fun animateExpansion(binding: DiscoverSuggestionsHeaderBinding, expanded: Boolean) {
            binding.updateIcons(expanded)
            with(binding.chevronIv.animate()) {
                duration = NORMALIZED_DURATION
                rotation(chevronRotation(expanded))
            }
        }

        /**
         * Reads the binding's suggestion variable, and a null suggestion counts as unavailable for
         * all three icons. Expanded also marks the root as selected and serves as the highlighted
         * flag for the icons.
         */
        private fun DiscoverSuggestionsHeaderBinding.updateIcons(expanded: Boolean) {
            root.isSelected = expanded

            SuggestionsAdapterHelper.updateQuantitiesIcon(quantitiesIv, expanded, suggestion?.quantitiesAvailability == true)
            SuggestionsAdapterHelper.updateSizesIcon(sizesIv, expanded, suggestion?.sizeAvailability == true)
            SuggestionsAdapterHelper.updateSeasonIcon(seasonIv, expanded, suggestion?.inSeason == true)
        }

        /**
         * Expanded turns the chevron to -90 degrees and collapsed to 90, which is a half turn
         * between them.
         */
        private fun chevronRotation(expanded: Boolean) =
            if (expanded) -90f else 90f

        /**
         * postValue lets the event be posted from any thread, and the value delivered is the
         * option code.
         */
        override fun onImageClicked(optionCode: String) = with(viewModel) {
            (onNavigateToIdentifyEvent as SingleLiveEvent<String>).postValue(optionCode)
        }

        override fun onSuggestionClicked(listEntry: ListEntry, suggestion: Suggestion) {
            with(binding() as DiscoverSuggestionsHeaderBinding) {
                // Treats adapterPosition as this suggestion's header, with its count rows right
                // after it in items.
                val expanded = !listEntry.isExpanded
                // Example: a header at position 0 with two quantities gives count 2, so the
                // sublist covers positions 0 to 2 and index 2 is the last row.
                val count = suggestion.quantities.size
                // The header itself followed by all of its rows
                items.subList(adapterPosition, adapterPosition + count + 1)
                    .forEachIndexed { index, item ->
                        item.isExpanded = expanded
                        // Only index count, the last row, is marked; when there are no quantities,
                        // that index is the header itself.
                        item.isLastExpandedRowItem =
                            index == count
                    }
                // listEntry.isExpanded is read here after the loop above has already written the
                // new value.
                animateExpansion(this, listEntry.isExpanded)
                // Only the rows are rebound, since animateExpansion has already updated the header
                // in place.
                notifyItemRangeChanged(adapterPosition + 1, count)
            }
        }
    }

    private inner class RowViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.discover_suggestions_row,
        viewGroup
    ) {

        fun bind(entry: ListEntry.Row) {
            with(binding() as DiscoverSuggestionsRowBinding) {
                // Hides the row content when collapsed; when expanded, it shows the content and
                // sets the decorations from the row's flags and its position in items.
                SuggestionsAdapterHelper.toggleLayout(
                    adapterPosition,
                    items.size,
                    entry.isExpanded,
                    entry.isLastExpandedRowItem,
                    container,
                    decorationContainer,
                    decorationSpace
                )
                targetLocationName = entry.targetLocationName
                locationQuantities = entry.locationQuantities
                // Puts a new quantities adapter on the inner list each time the row is bound.
                refillQuantitiesRv.setQuantitiesAdapter(provideQuantitiesAdapter(entry.locationQuantities))
            }
        }

        private fun RecyclerView.setQuantitiesAdapter(adapter: SuggestionsQuantitiesAdapter) {
            this.adapter = adapter
        }
    }
}
