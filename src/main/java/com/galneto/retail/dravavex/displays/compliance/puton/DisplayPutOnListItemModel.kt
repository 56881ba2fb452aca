package com.galneto.retail.dravavex.displays.compliance.puton

/**
 * One suggestion row: stars choose its adapter header group, and checked sets the row's initial
 * selection.
 */
data class DisplayPutOnListItemModel(
    val optionCode: String,
    val optionName: String,
    val colorName: String,
    val priority: Int,
    val stars: Int,
    var checked: Boolean = false,
    val remarks: String?,
    val imageUrl: String?
)
