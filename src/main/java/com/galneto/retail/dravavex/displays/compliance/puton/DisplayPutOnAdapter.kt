/*
 * Turns put-on suggestion models into a flat RecyclerView list of star headers and suggestion
 * rows. addItems walks the models in order and inserts a Header entry whenever the star value
 * changes. The resulting items list is the single source for item count, view type and binding.
 * Each entry's type (0 header, 1 row) drives getItemViewType, and onCreateViewHolder maps the same
 * numbers to holders. Suggestion holders send image and checkbox taps as option codes to the two
 * SingleLiveEvents passed in, and load row images through the given ImageLoader.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemPutOnHeaderBinding
import com.galneto.retail.dravavex.databinding.ItemPutOnSuggestionBinding
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class DisplayPutOnAdapter(private val articleImageTappedEvent: SingleLiveEvent<String>,
                          private val checkBoxTappedEvent: SingleLiveEvent<String>,
                          private val imageLoader: ImageLoader
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    @VisibleForTesting
    val items: ArrayList<ListEntry> = ArrayList()

    /**
     * Appends to the existing entries without clearing them. For stars 5, 5, 3 the result is
     * Header(5), Row, Row, Header(3), Row. Input that is not grouped by stars gets a new header at
     * every change.
     */
    fun addItems(list: List<DisplayPutOnListItemModel>) {
        var lastStars = 5 // display the highest stars,(5) as the first header
        for (model in list) {
            // The 5-star header is added only when the list is still empty. lastStars already
            // equals 5, so the change check below would not fire for it.
            if (this.items.isEmpty() && model.stars == 5) {
                this.items.add(ListEntry.Header(lastStars))
            }
            // A star change emits a header with the new value and records it in lastStars, so the
            // following models with the same stars add only rows.
            if (model.stars != lastStars) {
                this.items.add(ListEntry.Header(model.stars.also { lastStars = it }))
            }
            this.items.add(ListEntry.Row(model))
        }
    }

    /**
     * True only between two non-header entries, excluding the first and last positions. For
     * Header(5), Row, Row, Header(3), Row, position 1 is true, while position 2 is false because a
     * header follows.
     */
    internal fun hasFollowingDivider(position: Int): Boolean {
        return if (position > 0 && position + 1 != items.size) {
            items[position] !is ListEntry.Header && items[position + 1] !is ListEntry.Header
        } else
            false
    }

    /**
     * A Success state appends its suggestions, and any other state empties the list.
     */
    fun setViewState(viewState: DisplayPutOnViewState) {
        if (viewState is DisplayPutOnViewState.Success) {
            addItems(viewState.suggestionList)
        } else {
            items.clear()
        }
    }

    /**
     * The numbers must match ListEntry types: 0 for Header and 1 for Row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> SuggestionViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeaderViewHolder(holder, position)
            is SuggestionViewHolder -> bindRowViewHolder(holder, position)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun bindHeaderViewHolder(holder: HeaderViewHolder, position: Int) =
            holder.bindHeader(items[position] as ListEntry.Header)

    private fun bindRowViewHolder(holder: SuggestionViewHolder, position: Int) =
            holder.bindRow(items[position] as ListEntry.Row)

    override fun getItemCount() = items.size

    /**
     * Reads the type stored on the entry, which onCreateViewHolder then turns into the matching
     * holder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    companion object


    @VisibleForTesting
    sealed class ListEntry {

        class Header(val stars: Int) : ListEntry() {
            override var type: Int = 0
        }

        class Row(val model: DisplayPutOnListItemModel) : ListEntry() {
            override var type: Int = 1
        }

        abstract val type: Int
    }


    private inner class HeaderViewHolder internal constructor(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_put_on_header, parent) {
        internal fun bindHeader(header: ListEntry.Header) {
            (binding() as ItemPutOnHeaderBinding).setStars(header.stars)
        }
    }

    interface Listener {
        fun onImageClicked(optionCode: String)
        fun onCheckboxClicked(optionCode: String)
    }

    /**
     * Acts as its own binding listener, so taps on the row reach these overrides.
     */
    private inner class SuggestionViewHolder internal constructor(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_put_on_suggestion, parent), Listener {

        override fun onImageClicked(optionCode: String) {
            articleImageTappedEvent.postValue(optionCode)
        }

        /**
         * Flips the selected look in the view only. bindRow resets it from model.checked on each
         * rebind.
         */
        override fun onCheckboxClicked(optionCode: String) {
            checkBoxTappedEvent.postValue(optionCode)
            with(binding() as ItemPutOnSuggestionBinding) {
                relativeLayout.isSelected = !relativeLayout.isSelected
            }
        }

        /**
         * Sets the model, the listener, the selection and the image on every bind, so recycled
         * holders carry nothing over from earlier rows.
         */
        internal fun bindRow(item: ListEntry.Row) {
            with(binding() as ItemPutOnSuggestionBinding) {
                setSuggestion(item.model)
                setListener(this@SuggestionViewHolder)
                relativeLayout.isSelected = item.model.checked
                imageLoader.loadRoundedImage(putOnSuggestionImageIv, item.model.imageUrl)
            }
        }
    }
}
