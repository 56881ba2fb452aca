/*
 * Data-binding adapters that copy an ArticleInfoWidgetViewState onto views: one sets the title
 * text and three show or hide views. Each adapter treats null and any state other than Success the
 * same way: the title falls back to a generic string resource and every toggled view is GONE. Only
 * a Success state carries the title and flags that change this.
 */
package com.galneto.retail.dravavex.widget.article.info

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState

object ArticleInfoWidgetBindingAdapter {
    @BindingAdapter("articleInfoTitle")
    @JvmStatic
    fun articleInfoTitle(view: TextView, viewState: ArticleInfoWidgetViewState?) {
        // On Success, viewState.title is read as a string resource id and resolved through the
        // view's context.
        view.text = if (viewState is ArticleInfoWidgetViewState.Success)
            view.context.getText(viewState.title)
        else
            view.context.getText(R.string.identify_article_data)
    }

    @BindingAdapter("assignStatusVisibility")
    @JvmStatic
    fun assignStatusVisibility(view: View, viewState: ArticleInfoWidgetViewState?) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (viewState is ArticleInfoWidgetViewState.Success && viewState.showAssignStatus) VISIBLE else GONE
    }

    @BindingAdapter("moreInfoButtonVisibility")
    @JvmStatic
    fun moreInfoButtonVisibility(view: View, viewState: ArticleInfoWidgetViewState?) {
        view.visibility = if (viewState is ArticleInfoWidgetViewState.Success && viewState.showMoreInfoButton) VISIBLE else GONE
    }

    @BindingAdapter("noRfidTagVisibility")
    @JvmStatic
    fun noRfidTagVisibility(view: View, viewState: ArticleInfoWidgetViewState?) {
        // Shown only when the tagged method is exactly NO, and hidden for every other value.
        view.visibility =
            if (viewState is ArticleInfoWidgetViewState.Success && viewState.rfidTaggedMethod == Article.RfidTaggedMethod.NO) VISIBLE else GONE
    }
}
