package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemTakeOffSuggestionBinding
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

/**
 * Adapter for take off suggestions; every image tap posts the row's option code to the given
 * event.
 */
class DisplayTakeOffDetailsAdapter(private val articleImageTappedEvent: SingleLiveEvent<String?>, private val imageLoader: ImageLoader) : RecyclerView.Adapter<DataBindingViewHolder>() {
    @VisibleForTesting
    val items = ArrayList<Row>()

    /**
     * Appends after existing rows, so each Success state adds to what is already shown instead of
     * replacing it.
     */
    fun addItems(list: List<DisplayTakeOffDetailListItemModel>) {
        for (articleSuggestion in list) {
            items.add(Row(articleSuggestion))
        }
    }

    /**
     * Any state other than Success empties the list.
     */
    fun setViewState(viewState: DisplayTakeOffDetailsViewState) {
        if (viewState is DisplayTakeOffDetailsViewState.Success) {
            addItems(viewState.takeOffSuggestions)
        } else {
            items.clear()
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SuggestionViewHolder.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
            (holder as SuggestionViewHolder).bindEntry(items[position], imageLoader)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return SuggestionViewHolder(parent)
    }


    override fun getItemCount(): Int {
            return items.size
        }

    @VisibleForTesting
    data class Row(val model: DisplayTakeOffDetailListItemModel) {
    }

    /**
     * ViewHolder for suggestions. This ViewHolder is also the active view that is shown for suggestions.
     */
   private inner class SuggestionViewHolder internal constructor(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.item_take_off_suggestion, viewGroup), Listener {
        fun bindEntry(entry: Row, imageLoader: ImageLoader) {
            val itemBinding = binding() as ItemTakeOffSuggestionBinding
            itemBinding.suggestion = entry.model
            // The holder is the binding's listener, so image taps in the layout reach
            // onImageClicked.
            itemBinding.listener = this
            imageLoader.loadRoundedImage(itemBinding.takeOffSuggestionImageIv, entry.model.imageUrl)
        }

        /**
         * Notify the viewmodel that an article in the list was tapped and needs to be shown.
         * @param optionCode     optionCode of the article that was tapped.
         */
        override fun onImageClicked(optionCode: String) {
            // The tapped option code leaves the adapter only through the event passed to the
            // constructor.
            articleImageTappedEvent.postValue(optionCode)
        }
    }

    /**
     * Listener for items in the list. Allows interaction with the adapter to execute actions.
     */
    interface Listener {
        /**
         * Notify the viewmodel that an article in the list was tapped and needs to be shown.
         * @param optionCode     optionCode of the article that was tapped.
         */
        fun onImageClicked(optionCode: String)
    }

}
