/*
 * Turns a list of put-on suggestions into a RecyclerView of star-rating headers and suggestion
 * rows. setViewState feeds models through submitEntries, which inserts a Header whenever the star
 * count changes, and each ListEntry's viewType picks a HeaderViewHolder or a RowViewHolder. Rows
 * load their image through the injected ImageLoader and pass article-image and suggestion taps on,
 * as option codes, to the two SingleLiveEvents the caller supplies. shouldShowDivider reads the
 * same items list so a caller can decide where dividers go.
 */
package app.takeoff

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glide.ImageLoader
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPutOnHeaderBinding
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionWithTakeOffsBinding
import ui.sticky.DataBindingViewHolder

class DisplayTakeOffAdapter(
    private val articleImageTappedEvent: SingleLiveEvent<String>,
    private val putOnSuggestionTappedEvent: SingleLiveEvent<String>,
    private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    /**
     * Flat list of headers and rows in display order; adapter positions index straight into it,
     * and only submitEntries and setViewState change it.
     */
    private val items: ArrayList<ListEntry> = ArrayList()

    companion object

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Values 0 and 1 match the viewType declared by ListEntry.Header and ListEntry.Row; any other
     * value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> onBindHeader(holder, position)
            is RowViewHolder -> onBindRow(holder, position)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    // Rules for the Diviver
    fun shouldShowDivider(position: Int): Boolean {
        // Position 0 and headers get no divider; since ListEntry has only Header and Row, every
        // row past position 0 returns true on the next check.
        if (position <= 0 || items[position] is ListEntry.Header) {
            return false
        }
        if (items[position] is ListEntry.Row) {
            return true
        }
        if (items[position + 1] is ListEntry.Header) {
            return false
        }
        return true
    }

    // Render data

    private fun onBindHeader(holder: HeaderViewHolder, position: Int) {
        val item = items[position] as ListEntry.Header
        holder.bind(item)
    }

    private fun onBindRow(holder: RowViewHolder, position: Int) {
        val row = items[position] as ListEntry.Row
        holder.bind(row, imageLoader)
    }

    /**
     * Appends to items without clearing them first, and adds a Header each time an option's stars
     * differ from the last value seen, so options should arrive grouped by stars to get one header
     * per group.
     */
    fun submitEntries(suggestionList: List<DisplayTakeOffListItemModel>) {
        // The tracked value starts at 5, so a list that begins at 5 stars gets its first header
        // from the empty-list branch, and one that begins lower gets it from the change check.
        // Example: stars 5, 5, 3 on an empty list give Header(5), Row, Row, Header(3), Row.
        var last = 5
        for (option in suggestionList) {
            // Only taken for the first option of an empty list; if items already holds entries, a
            // leading 5-star run gets no new header.
            if (items.isEmpty()) {
                if (option.stars == last)
                    items += ListEntry.Header(last)
            }
            if (option.stars != last) {
                last = option.stars
                items += ListEntry.Header(last)
            }
            items += ListEntry.Row(option)
        }
    }

    // Model

    sealed class ListEntry {
        abstract val viewType: Int

        class Header(val headerCategory: Int) : ListEntry() {
            override var viewType: Int = 0
        }

        class Row(val model: DisplayTakeOffListItemModel) : ListEntry() {
            override var viewType: Int = 1
        }
    }

    // ViewHolders

    private class HeaderViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.item_put_on_header, viewGroup) {

        fun bind(entry: ListEntry.Header) {
            (binding as ItemPutOnHeaderBinding).position = entry.headerCategory
        }
    }

    /**
     * Declared inner so the holder can reach the adapter's two event fields.
     */
    private inner class RowViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.item_put_on_suggestion_with_take_offs, viewGroup), OptionClickListener {

        fun bind(entry: ListEntry.Row, imageLoader: ImageLoader) {
            with(binding as ItemPutOnSuggestionWithTakeOffsBinding) {
                itemModel = entry.model
                // Hands the holder itself to the layout as stateModel, so taps in the layout reach
                // the two OptionClickListener methods below.
                stateModel = this@RowViewHolder

                imageLoader.loadImage(takeOffSuggestionImageIv, entry.model.imageUrl)
            }
        }

        override fun onArticleImageClick(optionCode: String) {
            // postValue delivers the tapped option code to observers on the main thread.
            articleImageTappedEvent.postValue(optionCode)
        }

        override fun onPutOnSuggestionClick(optionCode: String) {
            putOnSuggestionTappedEvent.postValue(optionCode)
        }
    }

    fun setViewState(viewState: DisplayTakeOffViewState) {
        // A Success state appends its suggestionList, and every other state empties the list.
        if (viewState is DisplayTakeOffViewState.Success) {
            submitEntries(viewState.suggestionList)
        } else {
            items.clear()
        }
    }

    interface OptionClickListener {
        fun onArticleImageClick(optionCode: String)
        fun onPutOnSuggestionClick(optionCode: String)
    }
}
