/*
 * Data binding attribute that sets a view's alpha and makes the view GONE exactly when alpha is
 * zero, VISIBLE otherwise.
 */
package com.galneto.retail.dravavex.tutorial.steps

import android.view.View
import androidx.databinding.BindingAdapter

object TutorialStepsBindingAdapter {
    @JvmStatic
    @BindingAdapter("swipeAlphaAndVisibility")
    fun swipeAlphaAndVisibility(view: View, alpha: Float) {
        view.alpha = alpha
        if (alpha == 0f) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
}
