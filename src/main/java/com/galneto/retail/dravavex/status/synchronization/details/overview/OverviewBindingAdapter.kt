/*
 * Data binding adapters that show or hide a ConstraintLayout Group, depending on whether the bound
 * view state has a last run, a last successful run or a next run. Each adapter sets the group's
 * visibility first and then passes it on to the views the group references.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.BindingAdapter

object OverviewBindingAdapter {

    @BindingAdapter(value = ["lastAttemptGroupVisibility"])
    @JvmStatic
    fun lastAttemptGroupVisibility(view: Group, viewState: OverviewViewState?) {

        // A null view state counts as missing, so the group stays GONE until state arrives.
        view.visibility = if (viewState?.lastRun != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The group must be a direct child of a ConstraintLayout, or this cast throws.
        view.updatePreLayout(view.parent as ConstraintLayout)
    }

    @BindingAdapter(value = ["lastSuccessfulRunGroupVisibility"])
    @JvmStatic
    fun lastSuccessfulRunGroupVisibility(view: Group, viewState: OverviewViewState?) {

        view.visibility = if (viewState?.lastSuccessfulRun != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        view.updatePreLayout(view.parent as ConstraintLayout)
    }

    @BindingAdapter(value = ["nextAttemptGroupVisibility"])
    @JvmStatic
    fun nextAttemptGroupVisibility(view: Group, viewState: OverviewViewState?) {

        view.visibility = if (viewState?.nextRun != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        view.updatePreLayout(view.parent as ConstraintLayout)
    }

}
