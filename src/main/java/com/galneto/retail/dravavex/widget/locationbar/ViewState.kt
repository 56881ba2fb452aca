/*
 * The states the location bar draws: a move between two places, or one place.
 */
package com.galneto.retail.dravavex.widget.locationbar

sealed class ViewState {
    data class LocationMove(val source: String, val target: String) : ViewState()
    data class SingleLocation(val name: String) : ViewState()
}
