/*
 * Binds one ListItemModel onto a row's views through data-binding attributes: the visibility of
 * optional fields, the source label, and a selection-based background color fetched through a
 * replaceable resolver.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ListItemModel

object NorneVelListItemBindingAdapter {
  private var colorResolver: (Context, Int) -> Int = ColorResolver

  /**
   * Reading returns the current resolver. The internal setter replaces it for every later
   * itemBackground call, because the object is a single shared instance.
   */
  var getColor: (Context, Int) -> Int
    get() = colorResolver
    internal set(value) {
      colorResolver = value
    }

  @JvmStatic
  @BindingAdapter("boxCodeSeparatorVisibility")
  fun boxCodeSeparatorVisibility(view: View, item: ListItemModel) {
    view.visibility = if (item.boxCode != null) VISIBLE else GONE
  }

  @JvmStatic
  @BindingAdapter("boxCodeVisibility")
  fun boxCodeVisibility(view: View, item: ListItemModel) {
    view.visibility = if (item.boxCode != null) VISIBLE else GONE
  }

  @JvmStatic
  @BindingAdapter("externalRefVisibility")
  fun externalRefVisibility(view: View, item: ListItemModel) {
    view.visibility = if (item.externalRef != null) VISIBLE else GONE
  }

  @JvmStatic
  @BindingAdapter("itemBackground")
  fun itemBackground(view: View, item: ListItemModel) {
    val color = when {
      // Selected rows get the blue background and all others get white. The color is resolved on
      // each bind, so rebinding after a selection change repaints the row.
      item.isSelected -> getColor(view.context, R.color.dravavex_background_blue)
      else -> getColor(view.context, R.color.dravavex_background_white)
    }
    view.setBackgroundColor(color)
  }

  @JvmStatic
  @BindingAdapter("shipmentIdVisibility")
  fun shipmentIdVisibility(view: View, item: ListItemModel) {
    // This is the inverse of externalRefVisibility, so exactly one of the two views is visible for
    // any item.
    view.visibility = if (item.externalRef == null) VISIBLE else GONE
  }

  @JvmStatic
  @BindingAdapter("sourceText")
  fun sourceText(view: TextView, item: ListItemModel) {
    // A null sourceName shows the question-mark string resource instead.
    view.text = item.sourceName ?: view.context.getText(R.string.general_question_mark)
  }

  @JvmStatic
  @BindingAdapter("unexpectedLabelVisibility")
  fun unexpectedLabelVisibility(view: View, item: ListItemModel) {
    view.visibility = if (!item.isExpected) VISIBLE else GONE
  }
}
