/*
 * Shows filter entries as data-bound rows. Each row gets its entry plus the shared
 * FilterGroupViewModel, so the layout bindings can reach the view model directly. Options are held
 * in the adapter's own list, which is filled by setOptions.
 */
package filterselect

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.WidgetSelectfilterOptionRowBinding
import com.galneto.retail.domain.filterbuilder.FilterEntryModel
import ui.sticky.DataBindingViewHolder

class FilterOptionAdapter(private val viewModel: FilterGroupViewModel) : RecyclerView.Adapter<DataBindingViewHolder>() {

	private val options = ArrayList<FilterEntryModel>()

	override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
		// This cast holds because onCreateViewHolder only ever creates FilterOptionViewHolder.
		val rh = holder as FilterOptionViewHolder
		rh.bindOption(options[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = FilterOptionViewHolder(parent)

	/**
	 * Copies the given entries into the adapter's own list, so later structural changes to the
	 * caller's list do not reach the adapter.
	 */
	fun setOptions(options: List<FilterEntryModel>) {
		this.options.clear()
		this.options.addAll(options)
	}

	override fun getItemCount(): Int = options.size

	/**
	 * The id comes from the hash of the entry's name, so it follows the name rather than the row
	 * position.
	 */
	override fun getItemId(position: Int) = options[position].name.hashCode().toLong()

	private inner class FilterOptionViewHolder(viewGroup: ViewGroup)
		: DataBindingViewHolder(R.layout.widget_selectfilter_option_row, viewGroup) {

		fun bindOption(model: FilterEntryModel) {
			val rowBinding = binding as WidgetSelectfilterOptionRowBinding
			rowBinding.model = model
			// Every row shares the single view model passed to the adapter.
			rowBinding.viewModel = viewModel
		}
	}
}
