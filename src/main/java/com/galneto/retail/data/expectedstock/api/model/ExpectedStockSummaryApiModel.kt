/*
 * Expected-stock totals for one location and time; only gtinQuantity is renamed, to the JSON key
 * gtin_quantity.
 */
package com.galneto.retail.data.expectedstock.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class ExpectedStockSummaryApiModel(
    val location: String,
    val time: Date,
    val quantity: Int,
    @SerializedName("gtin_quantity")
    val gtinQuantity: Int,
)
