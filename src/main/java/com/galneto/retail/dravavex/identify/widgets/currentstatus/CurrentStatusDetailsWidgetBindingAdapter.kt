/*
 * Data-binding adapters, each mapping the nullable status view state to the visibility or text of
 * one view. The visibility adapters split the layout into two exclusive parts. `Success` and
 * `Unknown` show the description block. `NoStatusAssigned` and `Error` show the text bar. The text
 * adapters clear their view for any other state, so an earlier text never stays behind.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatus

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState
import com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState.Error
import com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState.NoStatusAssigned
import com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState.Success
import com.galneto.retail.dravavex.identify.widgets.currentstatus.model.CurrentStatusDetailsWidgetViewState.Unknown

/**
 * A status (Success, Unknown) shows the description and date block; no status or an error shows
 * the one-line text bar instead. Null hides everything.
 */
object CurrentStatusDetailsWidgetBindingAdapter {

    /**
     * `GONE` rather than `INVISIBLE`, so hidden parts take no space.
     */
    private fun View.visibleIf(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    @BindingAdapter("showCurrentStatusDetails")
    @JvmStatic
    fun showCurrentStatusDetails(view: View, state: CurrentStatusDetailsWidgetViewState?) = view.visibleIf(state != null)

    @BindingAdapter("showCurrentStatusDate")
    @JvmStatic
    fun showCurrentStatusDate(view: View, state: CurrentStatusDetailsWidgetViewState?) =
        view.visibleIf(state is Success && state.date != null)

    @BindingAdapter("currentStatusDate")
    @JvmStatic
    fun currentStatusDate(view: TextView, state: CurrentStatusDetailsWidgetViewState?) {
        // Empty for any state other than `Success`, and for a `Success` without a date.
        view.text = (state as? Success)?.date ?: ""
    }

    @BindingAdapter("currentStatusDescription")
    @JvmStatic
    fun currentStatusDescription(view: TextView, state: CurrentStatusDetailsWidgetViewState?) {
        // `Success` and `Unknown` both carry a description; every other state leaves the view
        // empty.
        val res = when (state) {
            is Success -> state.description
            is Unknown -> state.description
            else -> null
        }
        if (res != null) view.setText(res) else view.text = ""
    }

    @BindingAdapter("showAdditionalInfoContainer")
    @JvmStatic
    fun showAdditionalInfoContainer(view: View, state: CurrentStatusDetailsWidgetViewState?) =
        view.visibleIf(state is Success || state is Unknown)

    @BindingAdapter("showStatusBar")
    @JvmStatic
    fun showStatusBar(view: View, state: CurrentStatusDetailsWidgetViewState?) =
        view.visibleIf(state is NoStatusAssigned || state is Error)

    @BindingAdapter("statusAdditionalInfoText")
    @JvmStatic
    fun statusAdditionalInfoText(view: TextView, state: CurrentStatusDetailsWidgetViewState?) {
        // For example, an `Error` state sets its `text` here, while `showStatusBar` makes the bar
        // visible.
        when (state) {
            is NoStatusAssigned -> view.setText(state.text)
            is Error -> view.setText(state.text)
            else -> view.text = ""
        }
    }
}
