/*
 * Top-level summary response holding the expected-stock summaries under the JSON key stocks.
 */
package com.galneto.retail.data.expectedstock.api.model

import androidx.annotation.Keep

@Keep
data class ExpectedStockSummaryResponse(
    val stocks: List<ExpectedStockSummaryApiModel>
)
