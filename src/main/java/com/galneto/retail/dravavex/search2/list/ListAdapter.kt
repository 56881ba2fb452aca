/*
 * RecyclerView adapter for ListItemModel rows. updateList replaces the whole list and redraws
 * every row. Each row binds its model, then applies signal styling and container styling through
 * ListBindingAdapter.
 */
package com.galneto.retail.dravavex.search2.list

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Search2ResultListItemBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

@SuppressLint("NotifyDataSetChanged")
internal class ListAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    private val items = mutableListOf<ListItemModel>()

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only at the position it
     * was created for.
     */
    override fun getItemViewType(position: Int): Int = position

    fun updateList(list: List<ListItemModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * True for every row except the last. With 3 items, positions 0 and 1 get a divider and
     * position 2 does not.
     */
    fun hasFollowingDivider(position: Int): Boolean {
        return position + 1 != items.size
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ItemViewHolder(parent)

    /**
     * onCreateViewHolder always returns an ItemViewHolder, and this cast relies on that.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val item = items[position]
        (holder as ItemViewHolder).bindModel(item)
    }

    private inner class ItemViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.search2_result_list_item, viewGroup) {

        fun bindModel(model: ListItemModel) {
            val dataBinding = binding() as Search2ResultListItemBinding
            dataBinding.model = model
            bindSignalState(model)
        }

        /**
         * Signal styling runs first and container styling second, and both read the same model.
         */
        private fun bindSignalState(model: ListItemModel) {
            val dataBinding = binding() as Search2ResultListItemBinding
            ListBindingAdapter.setSignalImageLevel(
                dataBinding.searchResultListitemSignal,
                dataBinding.container,
                model
            )
            bindContainerState(model)
        }

        private fun bindContainerState(model: ListItemModel) {
            val dataBinding = binding() as Search2ResultListItemBinding
            ListBindingAdapter.setContainerState(
                dataBinding.searchResultListitemName,
                dataBinding.container,
                model)
        }
    }
}
