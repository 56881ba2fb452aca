/*
 * Shows a fixed list of refill articles in a RecyclerView, one row per article, with a single row
 * layout and view type. The given list is wrapped entry by entry into the adapter's own list once,
 * during construction. Later changes to the passed list do not reach the rows, and nothing in the
 * adapter signals data changes.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ViewRefillListArticleItemBinding
import com.galneto.retail.dravavex.refill.RefillArticleDecorator
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class SuggestionsQuantitiesAdapter(private val quantities: List<RefillArticleDecorator>) :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    private val items = ArrayList<ListEntry>()

    init {
        populateItems()
    }

    private fun populateItems() {
        quantities.forEach {
            items.add(ListEntry(it))
        }
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates QuantityViewHolder instances.
        bindItem(holder as QuantityViewHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        return QuantityViewHolder(parent)
    }

    private fun bindItem(holder: QuantityViewHolder, index: Int) {
        holder.bind(items[index])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private inner class QuantityViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.view_refill_list_article_item, viewGroup) {

        fun bind(entry: ListEntry) {
            // The binding type matches the layout handed to DataBindingViewHolder, since data
            // binding generates ViewRefillListArticleItemBinding for
            // view_refill_list_article_item.
            val binding = binding() as ViewRefillListArticleItemBinding

            binding.refillArticle = entry.article
            // Applying the binding at once means a recycled row does not briefly show the article
            // it held before.
            binding.executePendingBindings()
        }
    }

    private data class ListEntry(
        val article: RefillArticleDecorator
    )
}
