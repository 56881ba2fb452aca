/*
 * Lists refill articles in a RecyclerView with a single row layout. The constructor's list is
 * wrapped into entries once, and each row passes its article to the data-binding layout as its
 * view model.
 */
package app.articles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ViewRefillListArticleItemBinding
import ui.sticky.DataBindingViewHolder

class RefillAdapter(private val quantities: List<SortableRefillArticle>) :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    private inner class ArticleViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.view_refill_list_article_item, parent) {

        fun bind(item: ListEntry) {
            val itemView = binding as ViewRefillListArticleItemBinding
            val article = item.article
            itemView.viewModel = article
            // Applies the new view model immediately, so a recycled row shows this article in the
            // current pass rather than on a later frame.
            itemView.executePendingBindings()
        }
    }

    private data class ListEntry(val article: SortableRefillArticle)

    private val items = ArrayList<ListEntry>()

    private fun bindItem(holder: ArticleViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ArticleViewHolder(parent)

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        bindItem(holder as ArticleViewHolder, position)
    }

    /**
     * Runs once at construction. It works only because items is declared above it, since property
     * initialisers and init blocks run in source order.
     */
    init {
        buildItems()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun buildItems() {
        quantities.forEach {
            items += ListEntry(it)
        }
    }
}
