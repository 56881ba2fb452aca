/*
 * Wraps a list of expected-stock records together with the grouping they were sent under. A
 * missing grouping falls back to UNKNOWN, but a missing stock list throws JsonParseException.
 */
package com.galneto.retail.data.expectedstock.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType

@Keep
data class ExpectedStockListResponse(
    @SerializedName("grouping_by")
    private val _groupingBy: ExpectedStockGroupingByDataType?,
    @SerializedName("stocks")
    private val _stocks: List<ExpectedStockApiModel>?
) {
    val groupingBy: ExpectedStockGroupingByDataType
        get() = _groupingBy ?: ExpectedStockGroupingByDataType.UNKNOWN

    val expectedStock: List<ExpectedStockApiModel>
        get() = _stocks ?: throw JsonParseException("Expected stock is required")

    /**
     * Only the stock list can fail here, and the records inside it are not validated.
     */
    fun validate() = apply {
        // Asserting values are okay
        groupingBy
        expectedStock
    }
}
