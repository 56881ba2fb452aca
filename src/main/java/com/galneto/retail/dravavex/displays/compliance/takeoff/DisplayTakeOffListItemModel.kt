/*
 * Holds the data for one take-off suggestion row; stars decides which header group the row falls
 * under.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

data class DisplayTakeOffListItemModel(
    val optionCode: String,
    val optionName: String,
    val colorName: String,
    val stars: Int,
    val takeOffSuggestionsCount: Int,
    val imageUrl: String?,
)
