package tallanix

import androidx.recyclerview.widget.DiffUtil
import app.article5.ArticleQuantity

/**
 * Diff callback of [TallaNixAdapter]: one row per article GTIN, redrawn when its article or its
 * quantities change.
 */
internal class LanvaRiaListViewState : DiffUtil.ItemCallback<ArticleQuantity>() {
  override fun areItemsTheSame(oldItem: ArticleQuantity, newItem: ArticleQuantity): Boolean =
    oldItem.article.gtin == newItem.article.gtin

  override fun areContentsTheSame(oldItem: ArticleQuantity, newItem: ArticleQuantity): Boolean =
    oldItem == newItem
}
