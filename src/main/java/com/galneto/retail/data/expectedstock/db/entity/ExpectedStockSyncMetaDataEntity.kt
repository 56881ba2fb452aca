package com.galneto.retail.data.expectedstock.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Every instance shares id 1, so a second insert collides with the existing row rather than adding
 * another.
 */
@Entity(tableName = "expected_stock_sync_meta_data")
@Keep
data class ExpectedStockSyncMetaDataEntity(
		@ColumnInfo(name = "retrievedOn") var retrievedOn: Date?,
		@ColumnInfo(name = "lastSyncFailed") var isLastSyncFailed: Boolean = false
) {
	// Single-row table: the metadata always lives under the same key
	@PrimaryKey var id = 1L
}
