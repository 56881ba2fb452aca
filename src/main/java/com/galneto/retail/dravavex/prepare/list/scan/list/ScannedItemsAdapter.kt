/*
 * Shows scanned article rows from its own copy of the list. updateItems diffs the old and new
 * lists through the injected diffResult function, replaces the contents, and then sends the
 * computed changes to the RecyclerView. Each row binds the shared view model, its item and the
 * lifecycle owner to the layout, and then loads the article image through ImageLoader.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import databinding.ItemScanPrepareArticleBinding
import app.glide.ImageLoader
import app.proximity.ScanListItemUIModel
import ui.sticky.DataBindingViewHolder

/**
 * diffResult lets the caller decide how a DiffResult is computed from a DiffCallback.
 */
class ScannedItemsAdapter(
    private val viewModel: ScanListViewModel,
    private val lifeCycleOwner: LifecycleOwner,
    private val imageLoader: ImageLoader,
    private val diffResult: (DiffCallback) -> DiffUtil.DiffResult)
    : RecyclerView.Adapter<DataBindingViewHolder>()
{

    private val items = ArrayList<ScanListItemUIModel>()

    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder
    {
        return ItemViewHolder(parent)
    }

    override fun getItemId(position: Int): Long
    {
        val item = items[position].item
        // The id comes only from the item field's hashCode, not from the whole row model.
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int)
    {
        (holder as ItemViewHolder).bind(items[position])
    }

    fun updateItems(scannedItemsModelList: List<ScanListItemUIModel>)
    {
        // The old ListState wraps the live items list. The diff must therefore be computed before
        // clear and addAll, or the old state would already contain the new rows.
        val result = diffResult.invoke(DiffCallback(ListState(items), ListState(scannedItemsModelList)))
        items.clear()
        items.addAll(scannedItemsModelList)
        // Updates are sent after the list is replaced, so positions that the RecyclerView asks
        // about match the new contents.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Wraps a list so that two states are equal when their lists hold equal elements in the same
     * order.
     */
    class ListState(val items: List<ScanListItemUIModel>)
    {
        override fun equals(other: Any?): Boolean
        {
            if(this === other) return true
            if(other !is ListState) return false

            if(items != other.items) return false

            return true
        }

        override fun hashCode(): Int
        {
            return items.hashCode()
        }

        override fun toString(): String
        {
            return "ListState(items=$items)"
        }
    }

    class DiffCallback(private val oldState: ListState, private val newState: ListState): DiffUtil.Callback()
    {

        /**
         * Both callbacks use full equality, so a row whose content changes is treated as a removal
         * plus an insertion. For example, old [A] and new [A2] give a remove at 0 and an insert at
         * 0.
         */
        private fun itemsEqual(oldPosition: Int, newPosition: Int): Boolean
        {
            val oldItem = oldState.items[oldPosition]
            val newItem = newState.items[newPosition]
            return oldItem == newItem
        }

        override fun getOldListSize(): Int
        {
            return oldState.items.size
        }

        override fun getNewListSize(): Int
        {
            return newState.items.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
        {
            return itemsEqual(oldItemPosition, newItemPosition)
        }


        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
        {
            return itemsEqual(oldItemPosition, newItemPosition)
        }
    }

    /**
     * Being an inner class lets each holder reach the adapter's view model, lifecycle owner and
     * image loader.
     */
    private inner class ItemViewHolder(viewGroup: ViewGroup): DataBindingViewHolder(R.layout.item_scan_prepare_article, viewGroup)
    {
        fun bind(item: ScanListItemUIModel)
        {
            val itemBinding = binding as ItemScanPrepareArticleBinding
            itemBinding.apply()
            {
                // The this@ qualifier is needed because inside apply, a plain viewModel refers to
                // the binding's own property.
                viewModel = this@ScannedItemsAdapter.viewModel
                this.item = item
                setLifecycleOwner(this@ScannedItemsAdapter.lifeCycleOwner)
            }
            val imageView = itemBinding.prepareItemImageIv
            // The image is loaded on every bind, including when a recycled holder is rebound.
            imageLoader.loadImage(imageView, item.imageUrl)
        }
    }
}
