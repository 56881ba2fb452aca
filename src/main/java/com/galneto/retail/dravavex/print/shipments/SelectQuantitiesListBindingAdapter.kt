/*
 * Binding adapters that let layouts format article text and quantities and show or hide views by
 * the select-quantities view state. Each visibility adapter shows its view only for one state type
 * and sets GONE otherwise, so a null state hides all four views.
 */
package com.galneto.retail.dravavex.print.shipments

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState

object SelectQuantitiesListBindingAdapter {
    @BindingAdapter("printShipmentArticleName")
    @JvmStatic
    fun printShipmentArticleName(view: TextView, model: Article) {
        // Null or empty parts are dropped before joining, so no double spaces appear; for example
        // name "Shirt", null color and size "M" give "Shirt M".
        val itemName = listOf(model.name, model.color, model.sizeDescription)
            .filter { text -> !text.isNullOrEmpty() }
            .joinToString(separator = " ")
        // Only a null code is left out; any other code is put in parentheses, so code "123" gives
        // "Shirt M (123)".
        view.text = model.code?.let { "$itemName ($it)" } ?: itemName
    }

    @BindingAdapter("printShipmentQuantity")
    @JvmStatic
    fun printShipmentQuantity(view: TextView, quantity: Int) {
        // A quantity of 3 shows as "3x".
        view.text = "${quantity}x"
    }

    @BindingAdapter("printShipmentProgressBarVisibility")
    @JvmStatic
    fun printShipmentProgressBarVisibility(view: View, viewState: SelectQuantitiesViewState?) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.visibility = if (viewState is SelectQuantitiesViewState.Loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @BindingAdapter("printShipmentListVisibility")
    @JvmStatic
    fun printShipmentListVisibility(view: View, viewState: SelectQuantitiesViewState?) {
        view.visibility = if (viewState is SelectQuantitiesViewState.Success) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @BindingAdapter("printShipmentNoArticlesVisibility")
    @JvmStatic
    fun printShipmentNoArticlesVisibility(view: View, viewState: SelectQuantitiesViewState?) {
        view.visibility = if (viewState is SelectQuantitiesViewState.NoArticles) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @BindingAdapter("printShipmentFailedVisibility")
    @JvmStatic
    fun printShipmentFailedVisibility(view: View, viewState: SelectQuantitiesViewState?) {
        view.visibility = if (viewState is SelectQuantitiesViewState.Failed) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
