/*
 * Data-binding adapters that show or hide two view groups in opposite ways from one
 * TargetLabelViewState. The EPC helper is visible only with NoResult, and the details only with
 * Success.
 */
package com.galneto.retail.dravavex.destroy.target

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.destroy.target.model.TargetLabelViewState

object TargetLabelBindingAdapter {

  @JvmStatic
  @BindingAdapter("targetEpcHelperVisible")
  internal fun targetEpcHelperVisible(viewGroup: ViewGroup, viewState: TargetLabelViewState) = viewGroup.run {
    when (viewState) {
      TargetLabelViewState.NoResult -> visibility = View.VISIBLE
      TargetLabelViewState.Success -> visibility = View.GONE
    }
  }

  /**
   * This mirrors the helper adapter, so exactly one of the two groups is visible for either state.
   */
  @JvmStatic
  @BindingAdapter("targetLabelDetailsVisible")
  internal fun targetLabelDetailsVisible(viewGroup: ViewGroup, viewState: TargetLabelViewState) = viewGroup.run {
    when (viewState) {
      TargetLabelViewState.NoResult -> visibility = View.GONE
      TargetLabelViewState.Success -> visibility = View.VISIBLE
    }
  }

}
