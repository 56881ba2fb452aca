package com.galneto.retail.dravavex.widget.loading

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter

/*
 * Binding adapters of the loading widget layout. A null state (no view model yet) leaves the views
 * as they are.
 */

@BindingAdapter("stateMessage")
fun stateMessage(textView: TextView, state: LoadingWidgetViewState?) {
    if (state != null) {
        textView.setText(state.message)
    }
}

@BindingAdapter("isIndeterminate")
fun isIndeterminate(progressBar: ProgressBar, state: LoadingWidgetViewState?) {
    if (state != null) {
        progressBar.isIndeterminate = state is LoadingWidgetViewState.Indeterminate
    }
}

/**
 * The bar shows while loading goes on and hides once it is done or has failed.
 */
@BindingAdapter("isProgressBarVisible")
fun isProgressBarVisible(progressBar: ProgressBar, state: LoadingWidgetViewState?) {
    if (state != null) {
        val finished = state is LoadingWidgetViewState.Done || state is LoadingWidgetViewState.Failed
        progressBar.visibility = if (finished) View.GONE else View.VISIBLE
    }
}

@BindingAdapter("progress")
fun progress(progressBar: ProgressBar, state: LoadingWidgetViewState?) {
    when (state) {
        is LoadingWidgetViewState.ProgressPercentage -> {
            progressBar.max = 100
            progressBar.progress = state.percentageComplete
        }
        is LoadingWidgetViewState.ProgressCount -> {
            progressBar.max = state.total
            progressBar.progress = state.count
        }
        else -> Unit
    }
}
