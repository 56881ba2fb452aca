package com.galneto.retail.dravavex.util.click

import android.view.View
import androidx.databinding.BindingAdapter
import app.bindingadapters.ViewClickKt

/**
 * A click listener that ignores the clicks following an accepted one too closely; null removes the
 * listener.
 */
@BindingAdapter("onSafeClick")
fun onSafeClick(view: View, listener: View.OnClickListener?) {
    if (listener == null) {
        view.setOnClickListener(null)
    } else {
        ViewClickKt.setDebouncedClickListener(view, listener)
    }
}
