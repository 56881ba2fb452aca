/*
 * Data-binding adapters that fill three TextViews from a disposition result. Each writes only when
 * the state is a Success; for null or any other result the view keeps whatever text it already
 * had.
 */
package com.galneto.retail.dravavex.identify.widgets.currentdisposition

import android.annotation.SuppressLint
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.galneto.retail.dravavex.R
import dravavex.disposition.DispositionResult as CurrentDispositionWidgetViewState
import dravavex.disposition.DispositionResult.Success

import kotlin.jvm.JvmStatic

object CurrentDispositionWidgetBindingAdapter {

    @BindingAdapter("statusDate")
    @JvmStatic
    fun statusDate(view: TextView, viewState: CurrentDispositionWidgetViewState?) {
        (viewState as? Success)?.let {
            view.text = it.date
        }
    }

    @BindingAdapter("statusLocation")
    @JvmStatic
    fun statusLocation(view: TextView, viewState: CurrentDispositionWidgetViewState?) {
        (viewState as? Success)?.let {
            view.text = it.location
        }
    }

    @SuppressLint("SetTextI18n")
    @BindingAdapter("statusDisposition")
    @JvmStatic
    fun statusDisposition(view: TextView, viewState: CurrentDispositionWidgetViewState?) {
        (viewState as? Success)?.let {
            // The disposition holds a string resource id, so its display name is resolved from the
            // view's resources before being formatted together with the definition into one
            // string.
            val dispositionName = view.resources.getString(it.disposition.nameResId)
            val definition = it.disposition.definition
            view.text = view.resources.getString(R.string.disposition_name_with_definition, dispositionName, definition)
        }
    }
}
