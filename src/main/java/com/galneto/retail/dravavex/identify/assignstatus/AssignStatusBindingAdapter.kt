/*
 * Maps an AssignStatusViewState onto the assign/release button: its label, whether it is enabled,
 * and whether its containing layout is shown. The two binding adapters read the same state, so
 * label, enabled flag and visibility change together as the state changes.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.assignstatus.model.AssignStatusViewState

object AssignStatusBindingAdapter {

    @JvmStatic
    @BindingAdapter("assignStatusButton")
    fun assignStatusButton(view: TextView, state: AssignStatusViewState?) {
        setButtonText(view, state)
        setButtonEnabled(view, state)
    }

    @JvmStatic
    @BindingAdapter("assignStatusButtonVisibility")
    fun assignStatusButtonVisibility(view: LinearLayout, state: AssignStatusViewState?) {
        // Selected and null match neither branch, so the layout keeps its previous visibility; a
        // Selected state that follows Assignable therefore stays visible.
        if (state == AssignStatusViewState.Loading || state == AssignStatusViewState.NoStatus) {
            view.visibility = View.GONE
        } else if (state is AssignStatusViewState.Assignable || state is AssignStatusViewState.Releasable) {
            view.visibility = View.VISIBLE
        }
    }

    private fun setButtonText(view: TextView, state: AssignStatusViewState?) {
        // Selected and null fall through both branches and keep the last label, which after
        // Assignable is still the assign text.
        if (state == AssignStatusViewState.Loading || state == AssignStatusViewState.NoStatus || state is AssignStatusViewState.Assignable) {
            view.text = view.context.getText(R.string.identify_assign_detail_assign_status)
        } else if (state is AssignStatusViewState.Releasable) {
            view.text = view.context.getText(R.string.identify_assign_detail_release_status)
        }
    }

    private fun setButtonEnabled(view: TextView, state: AssignStatusViewState?) {
        // Assignable alone stays disabled until a status is picked and the state becomes Selected;
        // Loading, NoStatus and null also disable it.
        view.isEnabled =
            state is AssignStatusViewState.Releasable || state is AssignStatusViewState.Selected
    }
}
