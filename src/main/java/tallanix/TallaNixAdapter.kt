/*
 * Shows article quantity rows in a RecyclerView and marks the row whose article gtin matches the
 * identified one. setWidgetViewState submits the quantities of a Success state and an empty list
 * for any other state. setConfig and setIdentifyInput only store values and submit nothing. Their
 * effect shows when rows are next bound.
 */
package tallanix

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.article5.ArticleListState
import app.article5.ArticleQuantity
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.databinding.WidgetTallaNixItemBinding
import identify.IdentifyInput
import ui.sticky.DataBindingViewHolder

internal class TallaNixAdapter(
  private val viewModel: TallaNixViewModel
) : ListAdapter<ArticleQuantity, DataBindingViewHolder>(LanvaRiaListViewState()) {
  private var gtin: String? = null
  private var editable = false

  /**
   * Wraps the adapter's currentList and submitList, so counting, binding and updating all go
   * through the list the adapter currently holds.
   */
  private val currentListProvider: () -> List<ArticleQuantity> = { currentList }
  private val listUpdater: (List<ArticleQuantity>) -> Unit = { submitList(it) }

  fun setConfig(config: AvailabilityInputModel) {
    editable = config.isAutoSelectEnabled
  }

  fun setIdentifyInput(identifyInput: IdentifyInput) {
    gtin = identifyInput.gtin
  }

  fun setWidgetViewState(widgetViewState: ArticleListState) {
    listUpdater(
      when (widgetViewState) {
        is ArticleListState.Success -> widgetViewState.articleQuantities
        else -> emptyList()
      }
    )
  }

  /**
   * The cast holds because onCreateViewHolder creates an ArticleSizeViewHolder for every view
   * type.
   */
  override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
    (holder as ArticleSizeViewHolder).bind(currentListProvider()[position])
  }

  override fun getItemCount(): Int = currentListProvider().size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
    ArticleSizeViewHolder(parent)

  private inner class ArticleSizeViewHolder(viewGroup: ViewGroup) :
    DataBindingViewHolder(ResourceIdsBlockOne.widget_article_sizes_item, viewGroup) {
    fun bind(articleQuantity: ArticleQuantity) {
      val binding = binding as WidgetTallaNixItemBinding
      // Holders are reused, so all bindings are invalidated before the new row's values are set.
      binding.invalidateAll()
      binding.article = articleQuantity.article
      binding.quantityInfo = articleQuantity.quantityInfo
      // For example, with editable false and a stored gtin equal to the article's, the row is
      // selected. With editable true, no row is ever selected.
      binding.root.isSelected = !editable && articleQuantity.article.gtin == gtin
      binding.viewModel = viewModel
    }
  }
}
