/*
 * Shows take-off suggestions in a RecyclerView, grouped under star-rating headers. setViewState
 * appends the rows from a Success state and clears them on any other state. addItems turns the
 * models into a flat list of Header and Row entries, and each entry's type picks its view holder.
 * Row holders pass image and suggestion taps to the two events the adapter was given.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPutOnHeaderBinding
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionWithTakeOffsBinding
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class DisplayTakeOffAdapter(
    private val articleImageTappedEvent: SingleLiveEvent<String>,
    private val putOnSuggestionTappedEvent: SingleLiveEvent<String>,
    private val imageLoader: ImageLoader,
): RecyclerView.Adapter<DataBindingViewHolder>() {

    /**
     * [ListEntry]s can be either a header or a row in the RecyclerView.
     * The [items] keeps the data per cell for the RecyclerView.
     */
    @VisibleForTesting
    val items: ArrayList<ListEntry> = ArrayList()

    /**
     * Add the given data to [items].
     * Creates headers according to the stars property of the given list.
     */
    fun addItems(list: List<DisplayTakeOffListItemModel>) {
        // Starts at 5, so a header is added only when the stars change. A first item with 5 stars
        // gets its header from the empty-list check below. Example: stars 5,5,4,3 gives
        // H5,R,R,H4,R,H3,R.
        var lastStarsAdded: Int = 5
        for (item in list) {
            if (items.isEmpty() && item.stars == 5) {
                items.add(ListEntry.Header(lastStarsAdded))
            }
            // Headers are added only on a change, so the input must already be grouped by stars.
            // An ungrouped list such as 5,4,5 repeats the 5 header.
            if (item.stars != lastStarsAdded) {
                lastStarsAdded = item.stars
                items.add(ListEntry.Header(item.stars))
            }
            items.add(ListEntry.Row(item))
        }
    }

    /**
     * Non-header entries meet the first part of the OR, so items[position + 1] is never read for
     * them. The result is true for every Row past position 0 and false for headers.
     */
    internal fun hasFollowingDivider(position: Int): Boolean {
        return position > 0 && items[position] !is ListEntry.Header && (items[position] is ListEntry.Row || items[position + 1] !is ListEntry.Header)
    }

    fun setViewState(viewState: DisplayTakeOffViewState) {
        when (viewState) {
            is DisplayTakeOffViewState.Success -> {
                // Appends to the entries already there without clearing them first.
                addItems(viewState.suggestionList)
            }
            else -> {
                items.clear()
            }
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                this.bindHeaderHolder(holder, position)
            }
            is RowViewHolder -> {
                this.bindRowHolder(holder, position)
            }
            else -> error("Unknown view type $this")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            // These values must match the type fields of ListEntry.Header (0) and ListEntry.Row
            // (1).
            0 -> HeaderViewHolder(parent)
            1 -> RowViewHolder(parent)
            else -> error("Unknown view type $viewType")
        }
    }

    private fun bindHeaderHolder(holder: HeaderViewHolder, position: Int) {
        holder.showHeader(items[position] as ListEntry.Header)
    }

    private fun bindRowHolder(holder: RowViewHolder, position: Int) {
        holder.showRow(items[position] as ListEntry.Row, imageLoader)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    private class HeaderViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_put_on_header, parent) {
        fun showHeader(entry: ListEntry.Header) {
            val binding = binding() as ItemPutOnHeaderBinding
            binding.stars = entry.stars
        }
    }

    /**
     * An inner class, so its listener callbacks can reach the adapter's event fields.
     */
    private inner class RowViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_put_on_suggestion_with_take_offs, parent), Listener {
        fun showRow(entry: ListEntry.Row, imageLoader: ImageLoader) {
            val binding = binding() as ItemPutOnSuggestionWithTakeOffsBinding
            binding.suggestion = entry.model
            // The binding calls back into this holder, which forwards taps to the adapter's
            // events.
            binding.listener = this
            val image = binding.takeOffSuggestionImageIv
            imageLoader.loadRoundedImage(image, entry.model.imageUrl)
        }

        override fun onImageClicked(optionCode: String) {
            // postValue hands the option code to the main thread, so observers get it
            // asynchronously.
            articleImageTappedEvent.postValue(optionCode)
        }

        override fun onSuggestionClicked(optionCode: String) {
            putOnSuggestionTappedEvent.postValue(optionCode)
        }
    }

    /**
     * A sealed class that contains the data we want to show in the RecyclerView.
     */
    @VisibleForTesting
    sealed class ListEntry {
        abstract val type: Int

        class Header(
            val stars: Int
        ): ListEntry() {
            /**
             * The view type returned by getItemViewType, which decides the holder created in
             * onCreateViewHolder.
             */
            override var type: Int = 0
        }

        class Row(
            val model: DisplayTakeOffListItemModel
        ): ListEntry() {
            override var type: Int = 1
        }
    }

    interface Listener {
        fun onImageClicked(optionCode: String)
        fun onSuggestionClicked(optionCode: String)
    }

    companion object
}
