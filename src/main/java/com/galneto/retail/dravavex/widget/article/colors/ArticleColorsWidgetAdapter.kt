/*
 * Shows a list of colors in a RecyclerView, binding each row through data binding to the shared
 * view model and that row's color. setViewState replaces the backing list. Item count, creation
 * and binding all then read from that list.
 */
package com.galneto.retail.dravavex.widget.article.colors

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetArticleColorsItemBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder
import com.galneto.retail.dravavex.widget.article.colors.model.ArticleColorsWidgetViewState
import com.galneto.retail.dravavex.widget.article.colors.model.ColorUIModel

class ArticleColorsWidgetAdapter(
    private var viewModel: ArticleColorsWidgetViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    @VisibleForTesting
    val colors = arrayListOf<ColorUIModel>()

    fun setViewState(viewState: ArticleColorsWidgetViewState) {
        // Clearing first means any state other than Success leaves the list empty, so getItemCount
        // returns 0.
        colors.clear()
        if (viewState is ArticleColorsWidgetViewState.Success) {
            colors.addAll(viewState.colors)
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ColorViewHolder instances.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ColorViewHolder).bindColor(colors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return ColorViewHolder(parent)
    }

    override fun getItemCount() = colors.size

    private inner class ColorViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_article_colors_item, viewGroup) {

        fun bindColor(item: ColorUIModel) {
            (binding() as WidgetArticleColorsItemBinding).apply {
                // Every row gets the same view model instance from the adapter, while setColor
                // gives it its own item.
                setViewModel(this@ArticleColorsWidgetAdapter.viewModel)
                setColor(item)
            }
        }

    }
}
