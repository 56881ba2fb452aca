/*
 * Stores one grouping type with a Long id that defaults to 0 when none is given.
 */
package com.galneto.retail.data.soldedor.db.entity

import androidx.annotation.Keep
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType

@Keep
data class StockGroupTypeEntity(
    val id: Long = 0,
    val type: ExpectedStockGroupingByDataType,
)
