/*
 * Room row for one expected-stock summary, recording its grouping mode, location, total quantity,
 * GTIN count and time.
 */
package com.galneto.retail.data.expectedstock.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType
import java.util.Date

/**
 * The totalQuantity property is stored in the column named quantity.
 */
@Entity(tableName = "expected_stock")
@Keep
data class ExpectedStockEntity(
        @ColumnInfo(name = "groupingBy") var groupingBy: ExpectedStockGroupingByDataType,
        @ColumnInfo(name = "locationId") val locationId: String,
        @ColumnInfo(name = "quantity") val totalQuantity: Int,
        @ColumnInfo(name = "gtinCount") val gtinCount: Int,
        @ColumnInfo(name = "time") val time: Date
) {
    /**
     * Zero before insert lets Room assign the id; GtinQuantityEntity rows point at it through
     * their _id column.
     */
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long = 0
}
