/*
 * Groups Quantity rows under one non-null stockroom label string.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions.model

data class LocationQuantities (
    val stockroomNameAndQuantity: String,
    val quantities: List<Quantity>
)
