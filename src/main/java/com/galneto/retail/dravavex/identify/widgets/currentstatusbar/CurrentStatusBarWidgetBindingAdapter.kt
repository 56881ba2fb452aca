/*
 * Data binding adapters that style a current-status bar from a CurrentStatusBarWidgetViewState:
 * the layout's background color and clickability, a tinted status icon, the text color and the
 * header text. Each adapter is @JvmStatic so layouts can bind it by attribute name, and each reads
 * the same nullable view state on its own, with no shared state. CanBeAssigned is the only state
 * that turns the background, icon and text blue.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.AssignedStatus
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.CanBeAssigned
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.DefaultStatus
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Loading
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.NotAssignableForNonEpc
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.NotRetrievable
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Offline
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.OtherError
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarWidgetViewState.Unknown
import kotlin.jvm.JvmStatic

object CurrentStatusBarWidgetBindingAdapter {

    @BindingAdapter("statusBackground")
    @JvmStatic
    fun statusBackground(view: ConstraintLayout, viewState: CurrentStatusBarWidgetViewState?) {
        val context = view.context
        // A null state leaves the background, enabled and focusable values as they were.
        viewState?.let {
            // The else branch covers AssignedStatus, Unknown, NotRetrievable and OtherError, which
            // all get the yellow background.
            when (it) {
                is CanBeAssigned -> view.setBackgroundColor(ContextCompat.getColor(context, R.color.dravavex_background_blue))
                is NotAssignableForNonEpc, is Offline, is Loading, is DefaultStatus -> view.setBackgroundColor(ContextCompat.getColor(context, R.color.dravavex_background_white))
                else -> view.setBackgroundColor(ContextCompat.getColor(context, R.color.dravavex_status_yellow))
            }
            // The bar is enabled and focusable only while the state shows its chevron.
            view.isEnabled = it.chevronVisible
            view.isFocusable = it.chevronVisible
        }
    }

    @BindingAdapter("statusIconColor")
    @JvmStatic
    fun statusIconColor(view: ImageView, viewState: CurrentStatusBarWidgetViewState?) {
        val context = view.context
        // mutate() gives this view its own drawable state, so tinting it does not recolor other
        // users of the same drawable resource.
        val background = ResourcesCompat.getDrawable(view.context.resources, R.drawable.ic_item_status, context.theme)?.mutate()
        background?.apply {
            // With a null state the drawable is still assigned below, but without a tint.
            if (viewState != null) {
                // This when has no else branch, so it must list every subtype; adding a new state
                // will not compile until it is placed here.
                val color = when (viewState) {
                    is CanBeAssigned -> R.color.dravavex_text_blue
                    is AssignedStatus, is Offline, is Unknown, is NotRetrievable, is Loading, is OtherError -> R.color.dravavex_text_black
                    is NotAssignableForNonEpc, is DefaultStatus -> R.color.dravavex_text_light_gray
                }
                DrawableCompat.setTint(this, ContextCompat.getColor(context, color))
            }
        }
        // If getDrawable returns null, this clears the view's background.
        view.background = background
    }

    @BindingAdapter("statusTextColor")
    @JvmStatic
    fun statusTextColor(view: TextView, viewState: CurrentStatusBarWidgetViewState?) {
        // A null state falls into else and gets black text.
        val color = when (viewState) {
            is CanBeAssigned -> R.color.dravavex_text_blue
            else -> R.color.dravavex_text_black
        }
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }

    @BindingAdapter("statusDispositionName")
    @JvmStatic
    fun statusDispositionName(view: TextView, viewState: CurrentStatusBarWidgetViewState?) {
        // Every branch yields a string resource id, including dispositionName on DefaultStatus and
        // AssignedStatus.
        val text = when (viewState) {
            // A state that has not arrived yet is shown the same way as Loading.
            null, is Loading -> R.string.identify_assign_overview_header_loading_item_status
            is CanBeAssigned -> R.string.identify_assign_overview_header_assign
            is DefaultStatus -> viewState.dispositionName
            is AssignedStatus -> viewState.dispositionName
            is NotAssignableForNonEpc -> R.string.identify_assign_overview_header_not_available
            is Offline -> R.string.identify_assign_overview_header_offline
            is Unknown -> R.string.identify_assign_overview_header_item_unknown
            is NotRetrievable, is OtherError -> R.string.identify_assign_overview_header_status_unknown
        }
        // getText keeps any styling in the resource, which getString would drop.
        view.text = view.context.getText(text)
    }
}
