/*
 * Shows put-on suggestions in a RecyclerView, grouped under star headers. render either rebuilds
 * the flat entry list from a success state or empties it, then redraws everything. getItemViewType
 * reads each entry's viewType, onCreateViewHolder builds the matching holder, and bindItem routes
 * that holder to the header or suggestion binder. Suggestion rows post taps on the article image
 * or checkbox to the two events given to the constructor, using the option code as the value, and
 * they load the row image through imageLoader.
 */
package app.display

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPutOnHeaderBinding
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionBinding
import ui.sticky.DataBindingViewHolder

internal class DisplayPutOnAdapter(private val articleImageTappedEvent: SingleLiveEvent<String>,
                            private val checkBoxTappedEvent: SingleLiveEvent<String>,
                            private val imageLoader: ImageLoader) : RecyclerView.Adapter<DataBindingViewHolder>() {

    /**
     * Flat list of headers and rows in display order, indexed by adapter position; setItems
     * rebuilds it and render may clear it.
     */
    private val items = ArrayList<ListEntry>()

    /**
     * Replaces items with the list. A header is inserted each time stars differs from the previous
     * row, so rows with equal stars must be adjacent. Example: stars 5,5,4 gives Header(5), Row,
     * Row, Header(4), Row.
     */
    fun setItems(list: List<DisplayPutOnListItemModel>) {
        items.clear()
        // Starts at 5, so a leading run of 5-star rows gets no header from the change check below;
        // the first-item branch adds Header(5) for them instead. A list that starts at 3 stars
        // gets Header(3) from the change check.
        var currentStars = 5
        for (suggestionModel in list) {
            if (items.isEmpty() && suggestionModel.stars == 5) {
                items.add(ListEntry.Header(currentStars))
            }
            if (suggestionModel.stars != currentStars) {
                currentStars = suggestionModel.stars
                items.add(ListEntry.Header(currentStars))
            }
            items.add(ListEntry.Row(suggestionModel))
        }
    }

    /**
     * True only for a Row that is neither at position 0 nor last and that is followed by another
     * Row. For Header(5), Row, Row, Header(4), Row: position 1 gives true, position 2 gives false
     * because a header follows, and position 4 gives false because it is last.
     */
    fun isRowInGroup(position: Int): Boolean {
        val nextPosition = position + 1
        if (position > 0 && nextPosition != items.size) {
            return when (items[position]) {
                is ListEntry.Row -> items[nextPosition] is ListEntry.Row
                is ListEntry.Header -> false
            }
        }
        return false
    }

    fun render(viewState: DisplayPutOnViewState) {
        if (viewState is DisplayPutOnViewState.SuccessState) {
            setItems(viewState.suggestions)
        } else {
            items.clear()
        }
        // Redraws the whole list, since setItems rebuilds every entry and no per-item change
        // ranges are tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun bindItem(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder, position)
            is SuggestionViewHolder -> bindSuggestion(holder, position)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun bindHeader(holder: HeaderViewHolder, position: Int) {
        val header = items[position] as ListEntry.Header
        holder.bind(header)
    }

    private fun bindSuggestion(holder: SuggestionViewHolder, position: Int) {
        val suggestion = items[position] as ListEntry.Row
        holder.bind(suggestion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(parent)
            TYPE_SUGGESTION -> SuggestionViewHolder(parent)
            else -> {
                throw IllegalStateException("Unknown view type $viewType")
            }
        }
    }

    /**
     * Each entry carries its view type, so getItemViewType and onCreateViewHolder agree through
     * TYPE_HEADER and TYPE_SUGGESTION; the casts in bindHeader and bindSuggestion rely on this
     * pairing.
     */
    private sealed class ListEntry(val viewType: Int) {
        class Header(val category: Int) : ListEntry(TYPE_HEADER)
        class Row(val model: DisplayPutOnListItemModel) : ListEntry(TYPE_SUGGESTION)
    }

    interface SuggestionListener {
        fun onArticleImageTapped(optionCode: String)
        fun onCheckBoxTapped(optionCode: String)
    }

    private inner class HeaderViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_put_on_header, parent) {
        fun bind(item: ListEntry.Header) {
            (binding as ItemPutOnHeaderBinding).setPosition(item.category)
        }
    }

    private inner class SuggestionViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_put_on_suggestion, parent), SuggestionListener {
        fun bind(item: ListEntry.Row) {
            val binding = binding as ItemPutOnSuggestionBinding
            binding.headerViewModel = item.model
            // The holder itself is handed to the binding as its itemViewModel, which gives the
            // binding access to the tap handlers below.
            binding.itemViewModel = this
            // Selection is taken from the model on every bind, which overwrites any local toggle
            // left by an earlier row that used this holder.
            binding.rootLayout.isSelected = item.model.checked
            imageLoader.loadImage(binding.putOnSuggestionImageIv, item.model.imageUrl)
        }

        override fun onArticleImageTapped(optionCode: String) {
            articleImageTappedEvent.postValue(optionCode)
        }

        override fun onCheckBoxTapped(optionCode: String) {
            checkBoxTappedEvent.postValue(optionCode)
            val view = (binding as ItemPutOnSuggestionBinding).rootLayout
            // Flips the row's selected look at once, without waiting for a new render; the next
            // bind resets it from the model's checked flag.
            view.isSelected = !view.isSelected
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_SUGGESTION = 1
    }
}
