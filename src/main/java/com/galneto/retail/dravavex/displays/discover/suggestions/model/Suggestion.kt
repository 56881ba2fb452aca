/*
 * A suggestion for one option code and target location, holding LocationQuantities groups that
 * each contain Quantity rows.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions.model

data class Suggestion (
    val optionCode: String,
    val quantitiesAvailability: Boolean,
    val sizeAvailability: Boolean,
    val inSeason: Boolean,
    val targetLocationName: String,
    val quantities: List<LocationQuantities>
)
