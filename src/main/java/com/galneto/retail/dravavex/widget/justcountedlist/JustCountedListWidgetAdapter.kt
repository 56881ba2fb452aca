/*
 * Holds the counted items and shows them under a header at position 0, so the row at position i
 * shows items[i - 1]. Each row looks up its article name from the repository as it binds. The same
 * adapter also serves the sticky header decoration, which draws the header layout bound with the
 * config's title.
 */
package com.galneto.retail.dravavex.widget.justcountedlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistHeaderBinding
import com.galneto.retail.dravavex.databinding.WidgetJustcountedlistRowBinding
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration
import kotlinx.coroutines.runBlocking

/**
 * One header (the config's title) at position 0, then one row per counted item. A row shows the
 * article's name, or the GTIN when no article matches.
 */
class JustCountedListWidgetAdapter(
    private val articleRepository: ArticleRepository,
    private val viewModel: JustCountedListWidgetViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderDecoration.StickyHeaderInterface {

    private var items: List<JustCountedListItemModel> = emptyList()

    fun setJustCountedItems(justCountedItems: List<JustCountedListItemModel>) {
        items = justCountedItems
        // The whole list is replaced, so every row is rebound and every article name is looked up
        // again.
        notifyDataSetChanged()
    }

    /** Every row but the last is followed by a divider; the header is not. */
    fun hasFollowingDivider(position: Int): Boolean = position in 1 until itemCount - 1

    /**
     * The extra 1 is the header; with no items, the list shows only the header.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = if (viewType == HEADER) {
            WidgetJustcountedlistHeaderBinding.inflate(inflater, parent, false)
        } else {
            WidgetJustcountedlistRowBinding.inflate(inflater, parent, false)
        }
        return BindingHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val binding = (holder as BindingHolder).binding) {
            is WidgetJustcountedlistHeaderBinding -> binding.setTitle(viewModel.resourceConfig.titleRes)
            is WidgetJustcountedlistRowBinding -> {
                // Minus one skips the header: position 1 shows items[0].
                val item = items[position - 1]
                binding.setName(articleName(item.gtin))
                binding.setTime(item.timestamp)
                binding.setGtin(item.gtin)
                binding.setViewModel(viewModel)
            }
        }
        // Binds now rather than on the next frame, so the row shows its data before RecyclerView
        // measures it.
        holder.binding.executePendingBindings()
    }

    /**
     * Blocks the binding thread until the query returns; a thrown query, no match, or a null name
     * all fall back to the GTIN.
     */
    private fun articleName(gtin: String): String =
        runCatching { runBlocking { articleRepository.query(ArticleQuery().gtin(gtin)).firstOrNull()?.name } }
            .getOrNull() ?: gtin

    override fun getHeaderLayout(headerPosition: Int): Int = R.layout.widget_justcountedlist_header

    override fun bindHeaderData(header: View, headerPosition: Int) {
        // The decoration hands the same header view on every draw: a view bound once keeps its binding.
        (DataBindingUtil.getBinding<WidgetJustcountedlistHeaderBinding>(header) ?: WidgetJustcountedlistHeaderBinding.bind(header)).apply {
            setTitle(viewModel.resourceConfig.titleRes)
            executePendingBindings()
        }
    }

    /**
     * Position 0 is the only header, so every row falls under it.
     */
    override fun isHeader(itemPosition: Int): Boolean = itemPosition == 0

    private class BindingHolder(val binding: androidx.databinding.ViewDataBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * View types returned by getItemViewType; onBindViewHolder tells them apart by binding class
     * instead.
     */
    private companion object {
        const val HEADER = 0
        const val ROW = 1
    }
}
