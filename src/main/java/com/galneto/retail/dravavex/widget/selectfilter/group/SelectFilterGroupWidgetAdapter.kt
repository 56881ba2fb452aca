/*
 * Shows filter groups as RecyclerView rows; each row's binding gets its group and the one shared
 * view model. setGroups replaces the whole list at once.
 */
package com.galneto.retail.dravavex.widget.selectfilter.group

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterGroupRowBinding

/** One row per filter group; a tap goes to the view model. */
class SelectFilterGroupWidgetAdapter(
    private val viewModel: SelectFilterGroupWidgetViewModel,
) : RecyclerView.Adapter<SelectFilterGroupWidgetAdapter.RowHolder>() {

    class RowHolder(val binding: WidgetSelectfilterGroupRowBinding) : RecyclerView.ViewHolder(binding.root)

    private var groups: List<FilterGroupModel> = emptyList()

    fun setGroups(groups: List<FilterGroupModel>) {
        this.groups = groups
        /**
         * Redraws every row, because the new list is not compared with the old one.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(WidgetSelectfilterGroupRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.binding.setGroupModel(groups[position])
        holder.binding.setViewModel(viewModel)
        // Applies the bindings at once instead of on the next frame, so a recycled row does not
        // briefly show the previous group.
        holder.binding.executePendingBindings()
    }
}
