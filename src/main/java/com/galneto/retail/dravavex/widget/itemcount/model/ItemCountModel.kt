package com.galneto.retail.dravavex.widget.itemcount.model

/**
 * The count an item count widget shows; expected is the total to reach, null when there is none.
 */
data class ItemCountModel(
    val count: Int,
    val expected: Int? = null
)
