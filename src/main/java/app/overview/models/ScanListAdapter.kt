/*
 * Shows the scan list in a RecyclerView with two row kinds: scanned items (view type 0) and a
 * barcode-scanner hint (view type 1). DiffCallback matches item rows by gtin and treats any two
 * hint rows as the same row. When only the scanned quantity of the same gtin changes, it returns a
 * Bundle payload, and the bound row just swaps in the new item without a full rebind. The view
 * model passed to the constructor is set on every item row binding.
 */
package app.overview.models

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.glide.ImageLoader
import com.galneto.retail.dravavex.R
import app.databinding.WidgetScanlistBarcodeScannerHintRowBinding
import com.galneto.retail.dravavex.databinding.WidgetScanlistScannedItemRowBinding
import ui.sticky.DataBindingViewHolder

class ScanListAdapter(
    private val viewModel: ScanListViewModel,
    private val imageLoader: ImageLoader
) : ListAdapter<ScanRow, DataBindingViewHolder>(
    DiffCallback()
) {

    /**
     * Returns true for every position before the last item row, with the trailing hint row left
     * out of the count. Example: 4 items plus the hint give size 5, so positions 0 to 2 are true.
     * With 4 items and no hint, positions 0 to 2 are true as well.
     */
    fun shouldPrefetch(position: Int): Boolean {
        val list = currentList
        val hasBarcodeScanner = list.any { it is ScanRow.BarcodeScannerHintRow }
        return if (hasBarcodeScanner) {
            position < list.size - 2
        } else {
            position < list.size - 1
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // An empty payload list sends this call down the full bind path below.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // Only the first payload is read. A non-Bundle payload changes nothing. Bundles come only
        // from ScannedItemRow pairs in getChangePayload, so the holder cast matches the row type.
        if (payloads.isNotEmpty()) {
            when (val payload = payloads.first()) {
                is Bundle -> (holder as ScannedItemViewHolder).applyPayloadChanges(payload)
            }
        } else {
            when (item) {
                is ScanRow.ScannedItemRow -> (holder as ScannedItemViewHolder).bindScannedItem(item.item, viewModel)
                is ScanRow.BarcodeScannerHintRow -> (holder as HintViewHolder).bindHint(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        when (viewType) {
            // These numbers must match getItemViewType: 0 for item rows, 1 for every other row.
            0 -> ScannedItemViewHolder(parent)
            1 -> HintViewHolder(parent)
            else -> throw NotImplementedError()
        }

    private inner class ScannedItemViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_scanlist_scanned_item_row, parent) {

        fun bindScannedItem(currentScannedItem: ScannedItem, viewModel: ScanListViewModel) = with(binding as WidgetScanlistScannedItemRowBinding) {
            item = currentScannedItem
            imageLoader.loadImage(articleImage, currentScannedItem.imageUrl)
            this.viewModel = viewModel
            // GONE rather than INVISIBLE, so a non-removable row leaves no empty space for the
            // button.
            removeButton.visibility = if (currentScannedItem.removable) View.VISIBLE else View.GONE
        }

        /**
         * Replaces only the bound item. The image is not reloaded and the remove button's
         * visibility is not recomputed.
         */
        fun applyPayloadChanges(bundle: Bundle) = with(binding as WidgetScanlistScannedItemRowBinding) {
            if (bundle.containsKey("arg.quantity")) {
                // From API 33 the typed getParcelable is used. Older versions use the untyped
                // call, where a value of another type becomes a null item.
                item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("arg.quantity", ScannedItem::class.java)
                } else {
                    bundle.getParcelable("arg.quantity") as? ScannedItem
                }
            }
        }
    }

    private inner class HintViewHolder(private val parent: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_scanlist_barcode_scanner_hint_row, parent) {

        fun bindHint(hint: ScanRow.BarcodeScannerHintRow) = with(binding as WidgetScanlistBarcodeScannerHintRowBinding) {
            hintText.text = parent.context.getString(
                if (hint.mode == ScanMode.ADD) R.string.scanning_hint_add else R.string.scanning_hint_remove
            )
        }
    }

    private class DiffCallback : DiffUtil.ItemCallback<ScanRow>() {

        override fun areItemsTheSame(oldItem: ScanRow, newItem: ScanRow): Boolean {
            // The view model adds at most one hint row, so any two hint rows count as the same
            // row. A changed mode is caught by areContentsTheSame.
            if (oldItem is ScanRow.BarcodeScannerHintRow && newItem is ScanRow.BarcodeScannerHintRow) {
                return true
            }
            // A hint row and an item row never match.
            if (oldItem !is ScanRow.ScannedItemRow || newItem !is ScanRow.ScannedItemRow) return false
            return oldItem.item.gtin == newItem.item.gtin
        }

        override fun areContentsTheSame(oldItem: ScanRow, newItem: ScanRow): Boolean {
            if (oldItem is ScanRow.BarcodeScannerHintRow && newItem is ScanRow.BarcodeScannerHintRow) {
                return oldItem.mode == newItem.mode
            }
            if (oldItem !is ScanRow.ScannedItemRow || newItem !is ScanRow.ScannedItemRow) return false
            return oldItem.item == newItem.item
        }

        // Only a changed quantity of the same article is sent as a partial update
        override fun getChangePayload(oldItem: ScanRow, newItem: ScanRow): Any? {
            if (oldItem is ScanRow.ScannedItemRow && newItem is ScanRow.ScannedItemRow) {
                // The Bundle carries the whole new item, so any other field that changed in the
                // same update is applied along with the quantity.
                if (oldItem.item.gtin == newItem.item.gtin && oldItem.item.scannedQuantity != newItem.item.scannedQuantity) {
                    val diff = Bundle()
                    diff.putParcelable("arg.quantity", newItem.item)
                    return diff
                }
            }
            // For every other change the default payload is used, which leads to a full rebind.
            return super.getChangePayload(oldItem, newItem)
        }
    }

    fun setRemovableForAll(removable: Boolean) {
        // Items are changed in place, not through a new submitted list, so every row, the hint
        // included, is redrawn with notifyItemRangeChanged.
        currentList.map { if (it is ScanRow.ScannedItemRow) it.item.removable = removable }
        notifyItemRangeChanged(0, currentList.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row that is not an item row, which means the hint row, gets view type 1.
        return if (getItem(position) is ScanRow.ScannedItemRow) 0 else 1
    }

    companion object
}
