/*
 * RecyclerView adapter that shows price items in data-bound rows. setViewState replaces the
 * backing list from a BrateTraWidgetViewState, and the caller must then notify the adapter, as the
 * fragment does. Each row binding receives the shared view model and its own PriceItem.
 */
package com.galneto.retail.dravavex.widget.article.prices

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetBrateTraItemBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import com.galneto.retail.dravavex.widget.article.prices.model.BrateTraWidgetViewState
import com.galneto.retail.dravavex.widget.article.prices.model.PriceItem

class BrateTraWidgetAdapter(
    private var viewModel: BrateTraWidgetViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    @VisibleForTesting
    val prices = ArrayList<PriceItem>()
    fun setViewState(viewState: BrateTraWidgetViewState) {
        // Clearing first means every state other than Success leaves the list empty rather than
        // keeping the previous prices.
        prices.clear()
        when (viewState) {
            is BrateTraWidgetViewState.Success -> {
                prices += viewState.prices
            }
            else -> { }
        }
    }

    private inner class PriceViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(
        R.layout.widget_article_prices_item,
        viewGroup
    ) {
        /**
         * The binding gets the adapter's view model as well as the item, so the row layout can use
         * both.
         */
        fun bindItem(item: PriceItem) {
            (binding() as WidgetBrateTraItemBinding).apply {
                viewModel = this@BrateTraWidgetAdapter.viewModel
                price = item
            }
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates PriceViewHolder instances.
        val priceHolder = holder as PriceViewHolder
        val item = prices[position]
        priceHolder.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return PriceViewHolder(parent)
    }

    override fun getItemCount() = prices.count()
}
