/*
 * Stores one put-on suggestion for persistence, adding a checked flag that the API model lacks.
 */
package com.galneto.retail.data.gardavio.db.entity

import androidx.annotation.Keep
import takeoff.TakeOffSuggestion

@Keep
data class PutOnSuggestionDbModel(
    var optionCode: String,
    var stars: Int,
    var priority: Int,
    var checked: Boolean,
    var remarks: String? = null,
    var takeOffSuggestions: List<TakeOffSuggestion>
)
