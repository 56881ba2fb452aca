package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

/**
 * View model for the list items within the display take off details screen.
 */
data class DisplayTakeOffDetailListItemModel(val priority: Int, val optionCode: String, val optionName: String, val colorName: String, val imageUrl: String?)
