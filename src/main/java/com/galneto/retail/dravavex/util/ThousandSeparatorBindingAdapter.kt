/*
 * Shows an Int with grouping separators. A new formatter is built for each binding, using the
 * default locale at that moment.
 */
package com.galneto.retail.dravavex.util

import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("formatWithThousandSeparators")
fun formatWithThousandSeparators(textView: TextView, number: Int) {
    val numberFormat = ThousandSeparatorFormatterModule.createThousandSeparatorNumberFormatter()
    textView.text = numberFormat.format(number)
}
