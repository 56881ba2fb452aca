package com.galneto.retail.dravavex.view

import androidx.databinding.BindingAdapter

@BindingAdapter("android:textStyle")
fun TypeFacedTextView.bindTextStyle(styleResourceId: Int) {
  // Keeps the current typeface and applies only the bound style.
  setTypeface(typeface, styleResourceId)
}
