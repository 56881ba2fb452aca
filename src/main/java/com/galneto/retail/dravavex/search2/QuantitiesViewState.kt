/*
 * Counts of observations currently in range and accumulated in total.
 */
package com.galneto.retail.dravavex.search2

data class QuantitiesViewState(val inRangeQuantity: Int, val totalQuantity: Int)
