/*
 * Shows scan list items in a RecyclerView. Each setItems call replaces the whole list and lets an
 * injected diff function turn the old and new snapshots into granular updates. Each row is a
 * data-bound view holder that receives the shared ScanListViewModel, its item and the lifecycle
 * owner, and gets a rounded image loaded into it.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.proximity.ScanListItemUIModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemScanPrepareArticleBinding
import com.galneto.retail.dravavex.util.image.ImageLoader
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class ScanListAdapter(
    private val viewModel: ScanListViewModel,
    private val lifeCycleOwner: LifecycleOwner,
    private val imageLoader: ImageLoader,
    private val diffResult: (ListEntryDiffCallback) -> DiffUtil.DiffResult
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    data class ListState(
        val items: List<ScanListItemUIModel>
    )

    class ListEntryDiffCallback(
        private val oldState: ListState,
        private val newState: ListState
    ) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return isSameEntry(oldItemPosition, newItemPosition)
        }

        override fun getOldListSize() = oldState.items.size

        override fun getNewListSize() = newState.items.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses full equality, like areItemsTheSame, so an entry whose fields changed is
            // reported as a removal plus an insertion, never as an in-place change.
            return isSameEntry(oldItemPosition, newItemPosition)
        }

        private fun isSameEntry(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldState.items[oldItemPosition] == newState.items[newItemPosition]
        }
    }

    private val items = ArrayList<ScanListItemUIModel>()

    fun setItems(scannedItemsModelList: List<ScanListItemUIModel>) {
        // oldState wraps the live items list rather than a copy, so the diff must be fully
        // computed inside diffResult before items.clear() empties it.
        val oldState = ListState(items)
        val newState = ListState(scannedItemsModelList)
        val diffResult = diffResult(ListEntryDiffCallback(oldState, newState))
        items.clear()
        items.addAll(scannedItemsModelList)
        // Dispatching after the list is swapped means rebinds triggered by the updates read the
        // new items.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ScanListViewHolder.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ScanListViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return ScanListViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the hash of the item field, so two entries with equal item values share an
        // id.
        return items[position].item.hashCode().toLong()
    }

    /**
     * Declared inner so bind can reach the adapter's viewModel, lifecycle owner and image loader.
     */
    private inner class ScanListViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.item_scan_prepare_article, viewGroup) {

        fun bind(item: ScanListItemUIModel) {
            (binding() as ItemScanPrepareArticleBinding).apply {
                setViewModel(this@ScanListAdapter.viewModel)
                scannedItem = item
                // Giving the binding a lifecycle owner lets LiveData expressions in the row layout
                // update the view.
                lifecycleOwner = lifeCycleOwner
                imageLoader.loadRoundedImage(
                    prepareItemImageIv,
                    item.imageUrl
                )
            }
        }
    }
}
