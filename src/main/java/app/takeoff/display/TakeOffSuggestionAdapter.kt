/*
 * Shows take-off suggestion rows in a RecyclerView and reports taps through a shared
 * SingleLiveEvent. setViewState appends Success rows to the list or clears it on any other state.
 * Each holder binds its row's model and loads its image via ImageLoader. It also registers itself
 * as the binding's listener, so a tap in the row pushes that option code into the event.
 */
package app.takeoff.display

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseItemBinding
import app.glide.ImageLoader
import app.lifecycle.SingleLiveEvent
import app.resources.AppIds
import ui.sticky.DataBindingViewHolder

class TakeOffSuggestionAdapter(
	private val articleImageTappedEvent: SingleLiveEvent<String>,
	private val imageLoader: ImageLoader,
) : RecyclerView.Adapter<DataBindingViewHolder>() {

	private val items = mutableListOf<Row>()

	interface OptionSelectListener {
		fun onOptionSelected(optionCode: String)
	}

	/**
	 * Appends to the rows already held, so two Success states in a row show both lists together.
	 */
	fun addSuggestions(list: List<DisplayTakeOffDetailListItemModel>) {
		list.forEach { model -> items.add(Row(model)) }
	}

	private inner class SuggestionViewHolder(viewGroup: ViewGroup) :
		DataBindingViewHolder(AppIds.item_take_off_suggestion, viewGroup),
		OptionSelectListener {

		fun bind(entry: Row, imageLoader: ImageLoader) {
			val binding = binding as BaseItemBinding
			binding.setModel(entry.model)
			// Passing the holder as listener routes the layout's tap to onOptionSelected below.
			binding.setListener(this)

			val imageView = binding.takeOffSuggestionImageIv

			imageLoader.loadImage(imageView, entry.model.imageUrl)
		}

		override fun onOptionSelected(optionCode: String) {
			articleImageTappedEvent.setValue(optionCode)
		}
	}

	data class Row(
		val model: DisplayTakeOffDetailListItemModel,
	)

	override fun getItemCount(): Int = items.size

	/**
	 * The cast holds because onCreateViewHolder only ever creates SuggestionViewHolder.
	 */
	override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
		(holder as SuggestionViewHolder).bind(items[position], imageLoader)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): DataBindingViewHolder = SuggestionViewHolder(parent)

	fun setViewState(viewState: TakeOffSuggestionsState) {
		when (viewState) {
			is TakeOffSuggestionsState.Success -> addSuggestions(viewState.takeOffSuggestions.filterIsInstance<DisplayTakeOffDetailListItemModel>())
			else -> items.clear()
		}
	}
}
