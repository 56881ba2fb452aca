package com.galneto.retail.dravavex.widget.justcountedlist

import com.galneto.retail.dravavex.R

/**
 * Texts of the just-counted list that a host may replace: [titleRes] heads the list, and
 * [nothingCountedYetOverlayText] is shown while nothing has been counted yet.
 */
data class JustCountedListResourceConfig(
    val titleRes: Int = R.string.just_counted_list_title,
    val nothingCountedYetOverlayText: Int = R.string.just_counted_list_nothing_counted_yet
)
