/*
 * Feeds a RecyclerView with shipment headers, one remaining-labels header and quantity rows, which
 * SelectQuantitiesListAdapterMapper builds from a Success view state. Each entry carries a numeric
 * type (0 shipment header, 1 remaining-labels header, 2 row) that drives holder creation, binding,
 * sticky-header choice and divider placement. DiffUtil matches entries by id and compares contents
 * by equality. When a row's quantity changes but its checked flag does not, a Bundle payload lets
 * the row holder update only the quantity view instead of rebinding the whole model.
 */
package com.galneto.retail.dravavex.print.shipments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galneto.retail.domain.shipments.ShipmentIdentifierFormatter
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesListItemBinding
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesListShipmentHeaderItemBinding
import com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem
import com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState
import com.galneto.retail.dravavex.view.TypeFacedTextView
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration
import java.util.Locale

class SelectQuantitiesListAdapter(private val viewModel: SelectQuantitiesViewModel) :
    ListAdapter<SelectQuantitiesListAdapter.ListEntry, DataBindingViewHolder>(ListEntryDiffCallback()),
    StickyHeaderDecoration.StickyHeaderInterface {

    /**
     * The id gives an entry its identity across submitted lists, and the type must match the
     * numbers handled in onCreateViewHolder and the header checks.
     */
    sealed class ListEntry {
        abstract val id: Long
        abstract val type: Int
        abstract val shipmentId: String?

        data class Row(val model: QuadaTiaListItem) : ListEntry() {
            override val type = 2
            override val id = model.id
            override val shipmentId = model.shipmentModel?.shipmentId
        }

        class RemainingLabelsHeader : ListEntry() {
            override val type = 1
            /**
             * This is not a data class, so equality is by instance: a newly built header never
             * equals the previous one, and DiffUtil treats it as changed on each submit.
             */
            override val id = 0L
            override val shipmentId = null
        }

        data class ShipmentHeader(val shipmentModel: ShipmentModel): ListEntry() {
            override val type = 0
            /**
             * The id is the shipmentId hash widened to Long, so the header keeps the same identity
             * across submitted lists while the shipment id stays the same.
             */
            override val id = shipmentModel.shipmentId.hashCode().toLong()
            override val shipmentId = shipmentModel.shipmentId
        }
    }

    /**
     * Any type outside 0 to 2 throws, so a new entry subclass needs a matching branch here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = when (viewType) {
        0 -> ShipmentHeaderViewHolder(parent)
        1 -> RemainingLabelsHeaderViewHolder(parent)
        2 -> RowViewHolder(parent)
        else -> throw IllegalStateException("Unknown view type $viewType")
    }

    /**
     * Rows go through bindRowWithPayload with an empty payload, which always falls through to a
     * full bindRow.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        if (holder is ShipmentHeaderViewHolder) {
            holder.bindShipmentHeader(getItem(position) as ListEntry.ShipmentHeader)
        } else if (holder is RemainingLabelsHeaderViewHolder) {
            // Nothing to bind
        } else if (holder is RowViewHolder) {
            bindRowWithPayload(holder, position, emptyList())
        } else {
            throw IllegalStateException("Unknown view type $this")
        }
    }

    /**
     * RecyclerView passes the values returned by getChangePayload here. Header holders ignore them
     * and rebind in full, while rows may take the quantity-only path.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int, payloads: List<Any>) {
        if (holder is ShipmentHeaderViewHolder) {
            holder.bindShipmentHeader(getItem(position) as ListEntry.ShipmentHeader)
        } else if (holder is RemainingLabelsHeaderViewHolder) {
            // Nothing to bind
        } else if (holder is RowViewHolder) {
            bindRowWithPayload(holder, position, payloads)
        } else {
            throw IllegalStateException("Unknown view type $this")
        }
    }

    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = getItem(position).type

    /**
     * Types 0 and 1 count as headers, so StickyHeaderDecoration pins both shipment headers and the
     * remaining-labels header.
     */
    override fun isHeader(itemPosition: Int) = getItemViewType(itemPosition) != 2

    /**
     * Fills the pinned header view inflated from getHeaderLayout. Shipment headers reuse the same
     * text as the in-list holder, so the pinned and scrolling versions match.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        if (getItemViewType(headerPosition) == 1) {
            val title = header.findViewById<TypeFacedTextView>(R.id.remaining_labels_header)
            title.text = title.resources.getText(R.string.print_queue_remaining_labels)
        } else if (getItemViewType(headerPosition) == 0) {
            val entry = getItem(headerPosition) as ListEntry.ShipmentHeader
            val title = header.findViewById<TypeFacedTextView>(R.id.shipment_header)
            title.text = formatShipmentHeaderText(entry, header.context)
        }
    }

    /**
     * Only type 1 picks the remaining-labels layout. Every other type falls back to the shipment
     * header layout.
     */
    override fun getHeaderLayout(headerPosition: Int) = if (getItemViewType(headerPosition) == 1)
        R.layout.print_select_quantities_list_remaining_labels_header_item else
        R.layout.print_select_quantities_list_shipment_header_item

    /**
     * True only for a row that is not last and whose next entry is also a row. For example, with
     * rows at 1 and 2 and a header at 3, position 1 gets a divider and position 2 does not.
     */
    fun hasFollowingDivider(position: Int): Boolean {
        return getItemViewType(position) == 2 && position + 1 != itemCount && getItemViewType(position + 1) !in listOf(1, 0)
    }

    /**
     * Non-Success states are ignored, so the current list stays on screen.
     */
    fun setViewState(viewState: SelectQuantitiesViewState) {
        if (viewState is SelectQuantitiesViewState.Success) {
            submitList(with(SelectQuantitiesListAdapterMapper) { viewState.mapToRows() })
        }
    }

    /**
     * A partial update happens only when the first payload is a Bundle; anything else leads to a
     * full row bind.
     */
    private fun bindRowWithPayload(holder: RowViewHolder, position: Int, payload: List<Any>) {
        if (payload.isNotEmpty() && payload.first() is Bundle) {
            holder.bindPayload(payload.first() as Bundle)
        } else {
            holder.bindRow(getItem(position) as ListEntry.Row)
        }
    }

    /**
     * Produces "<medium date>, <formatted identifier>" using the device's date format. The
     * non-null assertion throws if the shipment has no createdTime.
     */
    private fun formatShipmentHeaderText(entry: ListEntry.ShipmentHeader, context: Context): String {
        val shipmentModel = entry.shipmentModel
        val dateFormat = android.text.format.DateFormat.getMediumDateFormat(context)
        return String.format(
            Locale.getDefault(),
            "%s, %s",
            dateFormat.format(shipmentModel.createdTime!!),
            ShipmentIdentifierFormatter.format(entry.shipmentModel.identifier)
        )
    }

    private inner class ShipmentHeaderViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.print_select_quantities_list_shipment_header_item, viewGroup) {

        fun bindShipmentHeader(entry: ListEntry.ShipmentHeader) {
            val binding = binding() as PrintSelectQuantitiesListShipmentHeaderItemBinding
            binding.header = formatShipmentHeaderText(entry, itemView.context)
        }
    }

    private inner class RowViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.print_select_quantities_list_item, viewGroup) {

        fun bindRow(entry: ListEntry.Row) {
            val binding = binding() as PrintSelectQuantitiesListItemBinding
            binding.viewModel = viewModel
            binding.model = entry.model
        }

        /**
         * Updates only the quantity view through the binding adapter. A bundle without the
         * quantity key leaves the row untouched.
         */
        fun bindPayload(bundle: Bundle) {
            // Only quantity will change for existing rows
            if (bundle.containsKey("quantity")) {
                val newQuantity = bundle.getInt("quantity")
                val binding = binding() as PrintSelectQuantitiesListItemBinding
                SelectQuantitiesListBindingAdapter.printShipmentQuantity(binding.itemPrintShipmentArticleQuantity, newQuantity)
            }
        }
    }

    private inner class RemainingLabelsHeaderViewHolder(
        viewGroup: ViewGroup
    ) : DataBindingViewHolder(R.layout.print_select_quantities_list_remaining_labels_header_item, viewGroup)

    private class ListEntryDiffCallback: DiffUtil.ItemCallback<ListEntry>() {
        override fun areItemsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ListEntry, newItem: ListEntry): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtils only knows the new quantity for an existing row
         */
        override fun getChangePayload(oldItem: ListEntry, newItem: ListEntry): Any? {
            // A quantity payload is produced only for two rows with the same id and the same
            // checked flag. If checked flips, the base implementation returns null and the row is
            // fully rebound.
            if (oldItem.id == newItem.id && oldItem is ListEntry.Row && newItem is ListEntry.Row &&
                oldItem.model.checked == newItem.model.checked) {
                return Bundle().apply { putInt("quantity", newItem.model.quantity) }
            }
            return super.getChangePayload(oldItem, newItem)
        }
    }

    companion object
}
