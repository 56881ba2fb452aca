/*
 * Pairs an option code with its priority, nested under a put-on suggestion.
 */
package com.galneto.retail.domain.displays.compliance.model

data class TakeOffSuggestionModel(
    val optionCode: String,
    val priority: Int
)
