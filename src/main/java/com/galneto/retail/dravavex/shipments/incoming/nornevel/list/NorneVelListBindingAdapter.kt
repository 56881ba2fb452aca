/*
 * Maps the list screen's ViewState onto view visibility through data-binding attributes, each
 * toggling between VISIBLE and GONE. Success is split by emptiness: an empty list shows the
 * no-results view and hides both the list and the search bar, while a non-empty list shows both.
 * Loading shows only the progress view and Error only the error view. A null state hides every
 * state-specific view but leaves the search bar shown.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.ViewState

object NorneVelListBindingAdapter {
  @JvmStatic
  @BindingAdapter("noResultsVisibility")
  fun noResultsVisibility(view: View, viewState: ViewState?) {
    if (viewState is ViewState.Success && viewState.listItems.isEmpty()) {
      view.visibility = VISIBLE
    } else {
      view.visibility = GONE
    }
  }

  @JvmStatic
  @BindingAdapter("noticesErrorVisibility")
  fun noticesErrorVisibility(view: View, viewState: ViewState?) {
    view.visibility = if (viewState is ViewState.Error) VISIBLE else GONE
  }

  @JvmStatic
  @BindingAdapter("noticesListVisibility")
  fun noticesListVisibility(view: View, viewState: ViewState?) {
    if (viewState is ViewState.Success && viewState.listItems.isNotEmpty()) {
      view.visibility = VISIBLE
    } else {
      view.visibility = GONE
    }
  }

  @JvmStatic
  @BindingAdapter("noticesProgressVisibility")
  fun noticesProgressVisibility(view: View, viewState: ViewState?) {
    view.visibility = if (viewState is ViewState.Loading) VISIBLE else GONE
  }

  @JvmStatic
  @BindingAdapter("searchBarVisibility")
  fun searchBarVisibility(view: View, viewState: ViewState?) {
    if (viewState is ViewState.Success && viewState.listItems.isEmpty()) {
      view.visibility = GONE
    } else {
      view.visibility = VISIBLE
    }
  }
}
