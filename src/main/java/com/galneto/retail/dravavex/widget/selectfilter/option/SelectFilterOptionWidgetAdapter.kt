/*
 * Shows one row per filter entry in a RecyclerView and binds each row's layout to both its entry
 * and the shared view model, so a row can send taps back to the view model. setOptions only swaps
 * the backing list, so a redraw has to be requested separately after calling it.
 */
package com.galneto.retail.dravavex.widget.selectfilter.option

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galneto.retail.domain.filterbuilder.FilterEntryModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterOptionRowBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class SelectFilterOptionWidgetAdapter(private val viewModel: SelectFilterOptionWidgetViewModel) : RecyclerView.Adapter<DataBindingViewHolder>() {

    /**
     * Owned by the adapter; it is filled by copying the given entries, not by keeping the caller's
     * list.
     */
    private val options = mutableListOf<FilterEntryModel>()


    //region model
    fun setOptions(options: List<FilterEntryModel>) {
        this.options.clear()
        this.options.addAll(options)
    }
    //endregion


    //region view binding
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as OptionViewHolder).bindModel(options[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = OptionViewHolder(parent)


    override fun getItemCount() = options.size


    /**
     * Ids come from the entry name's hash, so two entries with the same name get the same id.
     */
    override fun getItemId(position: Int): Long = options[position].name.hashCode().toLong()
    //endregion


    private inner class OptionViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.widget_selectfilter_option_row, viewGroup) {
        fun bindModel(model: FilterEntryModel) {
            // The cast holds because every holder is built from the option row layout.
            with(binding() as WidgetSelectfilterOptionRowBinding) {
                setOptionModel(model)
                setViewModel(this@SelectFilterOptionWidgetAdapter.viewModel)
            }
        }
    }
}
