/*
 * Room row holding one GTIN with its quantity, tied to an expected_stock row through a shared _id
 * column.
 */
package com.galneto.retail.data.expectedstock.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Because _id is both primary key and foreign key, each expected_stock row can own at most one
 * GTIN quantity row.
 */
@Entity(tableName = "expected_stock_gtin_quantities",
		indices = [Index(value = [GtinQuantityEntity.ID], name = "GTINQUANTITY_INDEX")],
		foreignKeys = [ForeignKey(entity = ExpectedStockEntity::class,
				parentColumns = arrayOf("_id"),
				childColumns = arrayOf(GtinQuantityEntity.ID))])
@Keep
data class GtinQuantityEntity(@ColumnInfo(name = "gtin") val gtin: String,
							  @ColumnInfo(name = QUANTITY) val quantity: Int,
							  @PrimaryKey @ColumnInfo(name = ID) val parentId: Long) {
	// Annotations reuse these constants for column names.
	companion object {
		const val ID = "_id"
		const val QUANTITY = "quantity"
	}
}
