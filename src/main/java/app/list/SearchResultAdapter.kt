/*
 * Shows search result rows in a RecyclerView, each bound through a data-binding card. setItems
 * replaces the whole list and redraws every row. Each holder binds the card model first, then the
 * signal image, then the name view's enabled state.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBinding2
import app.resources.ResourceIdsBlockOne
import ui.sticky.DataBindingViewHolder

class SearchResultAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {
    private val items = ArrayList<ListItemModel>()

    private inner class ResultViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(ResourceIdsBlockOne.searchResultItemLayout, viewGroup) {
        private fun bindName(model: ListItemModel) {
            with(binding as CardBinding2) {
                // priceText is the row's name view.
                ListItemViews.INSTANCE.bindEnabledState(priceText, rootLayout, model)
            }
        }

        private fun bindSignal(model: ListItemModel) {
            with(binding as CardBinding2) {
                ListItemViews.INSTANCE.bindImageLevel(image, rootLayout, model)
                bindName(model)
            }
        }

        fun bind(model: ListItemModel) {
            (binding as CardBinding2).setCard(model)
            bindSignal(model)
        }
    }

    /**
     * True for every index except the last; with 3 items, only index 2 gives false.
     */
    fun isNotLast(i: Int): Boolean = i + 1 != items.size

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int = items.size

    fun setItems(list: List<ListItemModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ResultViewHolder(parent)

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates nothing but ResultViewHolder.
        val model = items[position]
        (holder as ResultViewHolder).bind(model)
    }
}
