/*
 * Domain form of one refill suggestion: its hash, time, refillQuantity and candidate options.
 */
package com.galneto.retail.domain.refill.model

import java.util.Date

data class RefillSuggestionModel(
    val refillHash: String,
    val time: Date,
    val refillQuantity: Int?,
    val options: List<RefillAvailabilityListModel> = emptyList()
)
