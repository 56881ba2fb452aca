/*
 * Orders articles in a RecyclerView SortedList by their color string and passes each list change
 * on to the wrapped adapter. compare, areItemsTheSame and areContentsTheSame all use one color
 * comparison, so position, identity and content checks always agree. Articles with a null or blank
 * color sort last.
 */
package com.galneto.retail.dravavex.availability.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import com.galneto.retail.domain.article.model.Article

class ArticleSortedListCallback(private val mAdapter: RecyclerView.Adapter<*>) : SortedList.Callback<Article>() {

    override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
        return compareByColor(oldItem, newItem) == 0
    }

    /**
     * Identity uses the same color key as compare, so two articles with an equal color count as
     * the same item to the SortedList.
     */
    override fun areItemsTheSame(o1: Article, o2: Article): Boolean {
        return compareByColor(o1, o2) == 0
    }

    override fun compare(o1: Article, o2: Article): Int {
        return compareByColor(o1, o2)
    }

    override fun onChanged(position: Int, count: Int) {
        mAdapter.notifyItemRangeChanged(position, count)
    }

    override fun onInserted(position: Int, count: Int) {
        mAdapter.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        mAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        mAdapter.notifyItemRangeRemoved(position, count)
    }

    private fun compareByColor(o1: Article, o2: Article): Int {
        val color1 = o1.color
        val color2 = o2.color
        // A null or blank color takes this branch. Two non-blank colors are compared with
        // compareTo.
        return if (color1.isNullOrBlank() || color2.isNullOrBlank()) {
            compareNullOrBlankColors(color1, color2)
        } else {
            // Plain String ordering is case-sensitive, so "Red" sorts before "blue" because
            // uppercase character codes are lower.
            color1.compareTo(color2)
        }
    }

    // Articles without a color are sorted after those that have one
    private fun compareNullOrBlankColors(color1: String?, color2: String?): Int {
        return if (color1.isNullOrBlank() && color2.isNullOrBlank()) {
            0
        } else {
            // For example, null against "Red" gives 1, which places the colorless article after
            // the colored one.
            if (color1.isNullOrBlank()) 1 else -1
        }
    }
}
