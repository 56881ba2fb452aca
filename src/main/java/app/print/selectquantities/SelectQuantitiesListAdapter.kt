/*
 * Shows print quantity choices as a RecyclerView list grouped under shipment headers, and also
 * pins every non-row entry as a sticky header. setViewState turns a SuccessState into ListEntry
 * items through ItemGroupBuilder and submits them. ShipmentDiffCallback then decides whether each
 * changed row gets a full bind or only a quantity payload. Each entry's integer viewType (0
 * header, 1 placeholder, 2 row) drives holder creation, divider placement and the sticky header
 * callbacks, so those numbers must stay in step everywhere they are checked.
 */
package app.print.selectquantities

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.PrintSelectQuantitiesListItemBinding
import app.databinding.PrintSelectQuantitiesListShipmentHeaderItemBinding
import app.display2.ShipmentLabel
import app.resources.R
import app.shipment.model.ShipmentModel
import com.galneto.retail.dravavex.view.TypeFacedTextView
import quadatia.QuadaTiaListItem
import quadatia.QuadaTiaState
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration
import java.util.Locale

class SelectQuantitiesListAdapter(private val viewModel: SelectQuantitiesViewModel) :
        ListAdapter<SelectQuantitiesListAdapter.ListEntry, DataBindingViewHolder>(ShipmentDiffCallback()),
        StickyHeaderDecoration.Callback {

    companion object

    /**
     * Each entry carries the view type its holder is created for and the id that areItemsTheSame
     * uses to match entries between the old and new lists.
     */
    sealed class ListEntry {
        abstract val id: Long
        abstract val key: String?
        abstract val viewType : Int

        /**
         * A spacer entry with an id of 0, so placeholders in successive lists are matched as the
         * same item.
         */
        class PlaceholderEntry: ListEntry() {
            override var id: Long = 0
            override var key: String? = null
            override val viewType = 1
        }

        data class Row(val model: QuadaTiaListItem): ListEntry() {
            override val viewType = 2
            /**
             * Rows are matched across updates by the model's key and compared for content changes
             * by the model's data-class equality.
             */
            override val id: Long = this.model.key
            override val key: String? = this.model.shipmentModel?.shipmentId
        }

        data class ShipmentHeader(val shipmentModel: ShipmentModel): ListEntry() {
            override val viewType = 0
            /**
             * The header id is the shipment id's hash widened to Long, so a header stays the same
             * item for as long as its shipmentId is unchanged.
             */
            override val id: Long = this.shipmentModel.shipmentId.hashCode().toLong()
            override val key: String = this.shipmentModel.shipmentId
        }
    }

    /**
     * Only a SuccessState changes the list; any other state keeps whatever list was last
     * submitted.
     */
    fun setViewState(viewState: QuadaTiaState) {
        return when (viewState) {
            is QuadaTiaState.SuccessState -> {
                val list = ItemGroupBuilder.groupItems(viewState)
                // submitList computes the difference on a background thread and updates
                // currentList once that finishes.
                submitList(list)
            }
            else -> {
            }
        }
    }

    override fun getItemCount(): Int = this.currentList.size

    override fun getItemViewType(position: Int): Int {
        return this.currentList[position].viewType
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // A bind without payloads always takes the full-bind branch of bindRow.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int, payload: List<Any>) {

        return when (holder) {
            is HeaderViewHolder -> {
                val model = this.currentList[position] as ListEntry.ShipmentHeader
                holder.bind(model)
            }
            is SpacerViewHolder -> {} // no content
            is RowViewHolder -> {this.bindRow(holder, position, payload)}
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    /**
     * These numbers match the viewType values declared in ListEntry: 0 header, 1 placeholder, 2
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(parent)
            1 -> SpacerViewHolder(parent)
            2 -> RowViewHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }


    private fun bindRow(holder: RowViewHolder, position: Int, payload: List<Any>) {
        // A Bundle payload comes from getChangePayload and carries only the new quantity. The whole
        // row is rebound as well, so fields other than the quantity stay current.
        if (payload.isNotEmpty() && payload[0] is Bundle) {
            val bundle = payload[0] as Bundle
            holder.bindQuantityChange(bundle)
            holder.bind(this.currentList[position] as ListEntry.Row)
        } else {
            val row = this.currentList[position] as ListEntry.Row
            holder.bind(row)
        }
    }

    private inner class RowViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.print_select_quantities_list_item, viewGroup) {
        fun bind(entry: ListEntry.Row) {
            (this.binding as PrintSelectQuantitiesListItemBinding).also { binding ->
                binding.section = this@SelectQuantitiesListAdapter.viewModel
                binding.category = entry.model
            }
        }

        /**
         * Does nothing unless the bundle holds the quantity key that getChangePayload writes.
         */
        fun bindQuantityChange(bundle: Bundle) {
            if (bundle.containsKey("quantity")) {
                val newQuantity = bundle.getInt("quantity")
                (binding as PrintSelectQuantitiesListItemBinding).also { binding ->
                    val countView = binding.itemPrintShipmentArticleQuantity
                    bindQuantity(countView, newQuantity)
                }            }
        }
    }

    /**
     * A divider follows a row only when the next entry is also a row, so the last row and any row
     * before a placeholder or header get none. For view types [0,2,2,1], position 1 returns true
     * and position 2 returns false.
     */
    fun hasDividerAt(position: Int): Boolean {
        return when (this.getItemViewType(position)) {
            2 -> {
                if (position + 1 == this.currentList.size) {
                    false
                } else {
                    val vt= this.getItemViewType(position + 1)
                    when(vt) {
                        1,0 -> false
                        else -> true
                    }
                }
            }
            else -> false
        }
   }

    private inner class HeaderViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.print_select_quantities_list_shipment_header_item, viewGroup) {
        fun bind(entry: ListEntry.ShipmentHeader) {
            this.binding.also { binding ->
                binding as PrintSelectQuantitiesListShipmentHeaderItemBinding
                binding.text = formatShipmentHeader(entry, this.itemView.context)
            }
        }
    }

    private inner class SpacerViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.section_header, viewGroup)

    private
    class ShipmentDiffCallback: DiffUtil.ItemCallback<ListEntry>() {
        override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean = oldItem == newItem
        override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean = oldItem.id == newItem.id

        // a row whose only change is its quantity is updated through a payload instead of a full rebind
        override fun getChangePayload(oldItem: ListEntry, newItem: ListEntry): Any? {
            // A payload is built whenever the ids match and the checked flag is unchanged,
            // whatever other fields differ. When the checked flag changes, the call falls through
            // to the default null payload, which makes the adapter do a full bind.
            if (oldItem.id == newItem.id && oldItem is ListEntry.Row && newItem is ListEntry.Row) {
                if (oldItem.model.isChecked == newItem.model.isChecked) {
                    val bundle = Bundle()
                    bundle.putInt("quantity", newItem.model.quantity)
                    return bundle
                }
            }
            return super.getChangePayload(oldItem, newItem)
        }
    }


    /**
     * Headers and placeholders both count as sticky positions, and only rows scroll beneath them.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return this.getItemViewType(position) != 2
    }

    /**
     * The returned layout must contain the view id that bindHeader looks up: billable for the
     * placeholder and title for the shipment header.
     */
    override fun getHeaderLayout(position: Int): Int {
        return when (this.getItemViewType(position)) {
            1 -> R.layout.section_header
            else -> R.layout.print_select_quantities_list_shipment_header_item
        }
    }

    /**
     * Fills the pinned copy of a header view rather than the holder inside the list.
     */
    override fun bindHeader(header: View, position: Int) {
        when (this.getItemViewType(position)) {
            1 -> {
               header.findViewById<TypeFacedTextView>(R.id.billable).also { view ->
                   view.text = view.resources.getText(R.string.billable_not_null)
               }
            }
            0 -> {
                header.findViewById<TypeFacedTextView>(R.id.title).also { view->
                    val headerEntry = this.currentList[position] as ListEntry.ShipmentHeader
                    view.text = formatShipmentHeader(headerEntry, header.context)
                }
            }
        }
    }


    /**
     * Produces "medium-format creation date, shipment label". createdTime must be set, because the
     * !! throws on null.
     */
    private fun formatShipmentHeader(entry: ListEntry.ShipmentHeader, context: Context): String {
        return  String.format(Locale.getDefault(), "%s, %s",
                    DateFormat.getMediumDateFormat(context).format(entry.shipmentModel.createdTime!!),
                    ShipmentLabel.describe(entry.shipmentModel.shipmentKey)
                )

    }

}
