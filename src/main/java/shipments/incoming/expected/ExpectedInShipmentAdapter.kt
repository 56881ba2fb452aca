/*
 * Shows ListItemModel rows in a RecyclerView, one layout for every row, and binds each model
 * through the view holder's data binding. setEntries swaps the contents of the single backing list
 * that item count and binding both read.
 */
package shipments.incoming.expected

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SevenLabelBinding
import app.list2.ListItemModel
import app.resources.ResourceIdsBlockOne
import ui.sticky.DataBindingViewHolder

internal class ExpectedInShipmentAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    private val entries = mutableListOf<ListItemModel>()

    /**
     * Every holder comes from onCreateViewHolder as an EntryViewHolder, so this cast holds;
     * viewType is not used.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as EntryViewHolder).bind(entries[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return EntryViewHolder(parent)
    }

    fun setEntries(items: List<ListItemModel>) {
        entries.clear()
        entries.addAll(items)
    }

    override fun getItemCount() = entries.size

    private class EntryViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(ResourceIdsBlockOne.shipments_incoming_expected_in_shipment_list_item, parent) {

        fun bind(item: ListItemModel) {
            // This cast relies on the row layout generating a SevenLabelBinding.
            val binding = binding as SevenLabelBinding
            binding.setModel(item)
        }
    }
}
