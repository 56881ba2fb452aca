package com.galneto.retail.dravavex.widget.article.sizes

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.article5.QuantityInfo
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.R

/** Texts of one row of the sizes widget (widget_article_sizes_item). */
object TallaNixWidgetBindingAdapter {

    /** The size, followed by the article code in brackets when the article has one. */
    @JvmStatic
    @BindingAdapter("sizeDescriptionAndCode")
    fun sizeDescriptionAndCode(view: TextView, article: Article?) {
        view.text = when {
            article == null -> ""
            article.code == null -> article.sizeDescription
            else -> "${article.sizeDescription} (${article.code})"
        }
    }

    /**
     * Hidden until quantities are known; then the stock here, or that only another location has
     * it, or that none has it.
     */
    @JvmStatic
    @BindingAdapter("quantityTextAndVisibility")
    fun quantityTextAndVisibilityFor(view: TextView, quantityInfo: QuantityInfo?) {
        val resources = view.resources
        val text = when (quantityInfo?.state) {
            QuantityInfo.QuantityState.LOCAL_QUANTITY ->
                resources.getQuantityString(R.plurals.stockPlural, quantityInfo.localQuantity, quantityInfo.localQuantity)
            QuantityInfo.QuantityState.REMOTE_QUANTITY -> resources.getString(R.string.availability_other_location)
            QuantityInfo.QuantityState.NO_QUANTITY -> resources.getString(R.string.availability_not_available)
            QuantityInfo.QuantityState.HIDDEN, null -> null
        }
        view.text = text
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
