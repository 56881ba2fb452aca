/*
 * Feeds the sub-locations from a view state into a RecyclerView, binding each row's layout to the
 * shared view model and to that row's ListItemModel. setViewState is the only writer of the
 * backing list, and getItemCount and onBindViewHolder read it by position.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetSelectSubLocationListItemBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import location.ListItemModel
import location.SubLocationState as ViewState

class SelectSubLocationWidgetAdapter(private val viewModel: SelectSubLocationWidgetViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    @VisibleForTesting
    val locations: MutableList<ListItemModel> = ArrayList()

    /**
     * A Success state appends its sub-locations to the list; every other state empties it.
     */
    fun setViewState(viewState: ViewState) {
        if (viewState is ViewState.Success) {
            locations.addAll(viewState.subLocations)
        } else {
            locations.clear()
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(locations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return ItemViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return locations.size
    }

    private inner class ItemViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_select_sub_location_list_item, viewGroup) {


        fun bind(entry: ListItemModel) {
            val binding = binding() as WidgetSelectSubLocationListItemBinding
            // Every row receives the same view model instance the adapter was built with,
            // alongside its own entry.
            binding.viewModel = viewModel
            binding.location = entry
        }
    }
}
