/*
 * Displays article prices in a RecyclerView, with each row binding one ArticlePriceItem plus the
 * shared view model through data binding. submitState swaps the backing list, and the caller must
 * then notify the adapter, because nothing in this class signals a change.
 */
package bratetra

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.WidgetArticlePricesItemBinding
import pricesmodel.ArticlePriceItem
import pricesmodel.BrateTraWidgetViewState
import resources.R
import ui.sticky.DataBindingViewHolder

class BrateTraAdapter(
    private var viewModel: BrateTraViewModel,
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    private val items: MutableList<ArticlePriceItem> = mutableListOf()

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ArticlePriceViewHolder).bind(
            items[position],
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        ArticlePriceViewHolder(parent)

    fun submitState(viewState: BrateTraWidgetViewState) {
        // Clearing first means any state other than Loaded, such as Loading or Empty, leaves the
        // list with no rows.
        items.clear()
        when (viewState) {
            is BrateTraWidgetViewState.Loaded -> items.addAll(viewState.items)
            else -> Unit
        }
    }

    override fun getItemCount(): Int = items.size

    private inner class ArticlePriceViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(R.layout.widget_article_prices_item, viewGroup) {

        fun bind(item: ArticlePriceItem) {
            val binding = binding as WidgetArticlePricesItemBinding
            binding.viewModel = viewModel
            binding.item = item
        }
    }

}
