/*
 * A suggested option ranked by stars then priority, with a mutable checked flag and take-off
 * suggestions.
 */
package com.galneto.retail.domain.displays.compliance.model

data class PutOnSuggestionModel(
    val optionCode: String,
    val priority: Int,
    val stars: Int,
    var checked: Boolean = false,
    val remarks: String? = null,
    val takeOffSuggestions: List<TakeOffSuggestionModel>
)
