/*
 * Carries stock processing progress as a single fraction value.
 */
package com.galneto.retail.domain.counting.differencelist

data class StockProcessingUpdate(
    val progressFraction: Double
)
