/*
 * Shows a list of ListItemModel entries in a RecyclerView: setItems fills the backing list,
 * getItemCount reports its size, and each row is a data-bound view holder whose bind hands one
 * model to the layout binding, which does the rendering.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentListItemBinding
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ListItemModel
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class ExpectedInShipmentsListAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {
    @VisibleForTesting
    internal val listItems: MutableList<ListItemModel> = ArrayList()

    /**
     * Clears then copies, so later changes to the caller's list do not reach the adapter.
     */
    fun setItems(items: List<ListItemModel>) {
        listItems.clear()
        listItems.addAll(items)
    }

    /**
     * The cast holds because onCreateViewHolder makes only ListItemViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) =
            (holder as ListItemViewHolder).bind(listItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
            ListItemViewHolder(parent)

    override fun getItemCount(): Int = listItems.size

    private class ListItemViewHolder(viewGroup: ViewGroup) :
            DataBindingViewHolder(R.layout.shipments_incoming_expected_in_shipment_list_item, viewGroup) {
        fun bind(entry: ListItemModel) {
            val binding = binding() as ShipmentsIncomingExpectedInShipmentListItemBinding
            binding.listItemModel = entry
        }
    }
}
