/*
 * Holds the suggestions for one location, with two timestamps.
 */
package com.galneto.retail.domain.displays.compliance.model

import java.util.Date

data class GardaVioListModel(
    val time: Date,
    val recordTime: Date,
    val locationId: String,
    val putOnSuggestions: List<PutOnSuggestionModel>,
)
