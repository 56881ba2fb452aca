/*
 * Data-binding adapter that fills a location bar inside a ViewGroup from a ViewState: one text
 * view for a single location, or a from/arrow/destination trio for a move, with the views not in
 * use hidden.
 */
package com.galneto.retail.dravavex.widget.locationbar

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.galneto.retail.dravavex.R

@BindingAdapter("location-bar-text")
fun locationBarText(viewGroup: ViewGroup, viewState: ViewState?) {
    val singleTv = viewGroup.findViewById<TextView>(R.id.single_tv)
    val fromTv = viewGroup.findViewById<TextView>(R.id.from_tv)
    val arrowTv = viewGroup.findViewById<TextView>(R.id.arrow_tv)
    val destinationTv = viewGroup.findViewById<TextView>(R.id.destination_tv)
    when (viewState) {
        is ViewState.SingleLocation -> {
            singleTv.text = viewState.name
            singleTv.visibility = View.VISIBLE

            // GONE rather than INVISIBLE, so the hidden trio takes no layout space.
            for (tv in listOf(fromTv, arrowTv, destinationTv)) {
                tv.visibility = View.GONE
            }
        }
        is ViewState.LocationMove -> {
            fromTv.text = viewState.source
            destinationTv.text = viewState.target

            for (tv in listOf(fromTv, arrowTv, destinationTv)) {
                tv.visibility = View.VISIBLE
            }

            // Only visibility changes here, so singleTv keeps its last text while hidden.
            singleTv.visibility = View.GONE
        }
        // A null state hides all four views and leaves their text as it was.
        null -> {
            for (tv in listOf(singleTv, fromTv, arrowTv, destinationTv)) {
                tv.visibility = View.GONE
            }
        }
    }
}
