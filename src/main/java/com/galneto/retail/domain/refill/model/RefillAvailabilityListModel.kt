/*
 * Groups the articles of one refill option with its optional refillQuantity.
 */
package com.galneto.retail.domain.refill.model

data class RefillAvailabilityListModel(
    val refillQuantity: Int?,
    val availability: List<RefillArticleModel> = emptyList(),
)
