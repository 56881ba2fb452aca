/*
 * Data-binding adapters for menu tile alignment, visibility and underlining. The float lookup goes
 * through a replaceable function, so tests can substitute ResourcesCompat.getFloat.
 */
package com.galneto.retail.dravavex.util

import android.content.res.Resources
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.helper.widget.Flow
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter

import com.galneto.retail.dravavex.R

object GenericBindingAdapter {

    private var floatGetter: (Resources, Int) -> Float = ResourcesCompat::getFloat

    var getFloat: (Resources, Int) -> Float
        get() = floatGetter
        /**
         * The internal setter lets code in the same module, such as tests, replace the resource
         * lookup that alignMenuButtons uses.
         */
        internal set(value) {
            floatGetter = value
        }

    @VisibleForTesting
    internal const val MAX_TILES_PER_ROW = 3

    /**
     * If there are less than [MAX_TILES_PER_ROW] tiles on the menu,
     * then gravity to content and position the items towards the left.
     */
    @JvmStatic
    @BindingAdapter("alignMenuButtons")
    fun alignMenuButtons(flow: Flow, visibleTiles: Int) {
        // With 3 or more tiles the Flow keeps whatever alignment and bias it already had. With 2
        // tiles it gets start alignment and the bias from the dimen resource.
        if (visibleTiles < MAX_TILES_PER_ROW) {
            flow.setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START)
            flow.setHorizontalBias(getFloat.invoke(flow.resources, R.dimen.menu_item_horizontal_bias))
        }
    }

    @JvmStatic
    @BindingAdapter("isVisible")
    fun isVisible(view: View, isVisible: Boolean) {
        // The two branches cover every Boolean, so true gives VISIBLE and false gives GONE, never
        // INVISIBLE.
        if (true == isVisible) {
            view.visibility = View.VISIBLE
        } else if (false == isVisible) {
            view.visibility = View.GONE
        }
    }

    /**
     * Underline the text of a [TextView]
     */
    @JvmStatic
    @BindingAdapter("underlinedText")
    fun underlinedText(view: TextView, isUnderlined: Boolean) {
        // False leaves the existing paint flags untouched, so it does not remove an underline set
        // earlier.
        if (isUnderlined) {
            view.paintFlags = view.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }
}
