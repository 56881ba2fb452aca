/*
 * Shows a list of color items in a RecyclerView, one row per item. setViewState replaces the whole
 * list from a view state. Each row is bound through ColorViewHolder, which gets the item and the
 * shared view model.
 */
package ui

import model.ArticleColorsWidgetViewState
import model.ColorItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WidgetArticleColorsItemBinding
import app.resources.LayoutIds
import ui.sticky.DataBindingViewHolder

class ArticleColorsAdapter(private var viewModel: ArticleColorsViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    private val items = ArrayList<ColorItem>()

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ColorViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ColorViewHolder(parent)

    /**
     * The old items are always cleared first, so a non-item state empties the list.
     */
    fun setViewState(viewState: ArticleColorsWidgetViewState) {
        items.clear()
        // Only the state carrying items fills the list; every other state leaves it empty.
        if (viewState is ArticleColorsWidgetViewState.CountStateItems) {
            items.addAll(viewState.items)
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class ColorViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(LayoutIds.WIDGET_ARTICLE_COLORS_ITEM, viewGroup) {

        fun bind(item: ColorItem) {
            (binding as WidgetArticleColorsItemBinding).apply {
                // The view model is passed to every row along with its item, so a row can report a
                // choice back to it.
                secondData = viewModel
                firstData = item
            }
        }
    }
}
