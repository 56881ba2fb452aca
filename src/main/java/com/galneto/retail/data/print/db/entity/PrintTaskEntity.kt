package com.galneto.retail.data.print.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.galneto.retail.data.print.db.model.PrintTaskStatus

/**
 * At most one task per gtin and locationId pair; a second insert for the same pair violates this
 * unique index.
 */
@Entity(
		tableName = "print_tasks",
		indices = [Index(value = ["gtin", "locationId"], unique = true)]
)
@Keep
data class PrintTaskEntity(
		@PrimaryKey(autoGenerate = true)
		@ColumnInfo(name = "task_id") val taskId: Long = 0L,
		@ColumnInfo(name = "gtin") val gtin: String,
		@ColumnInfo(name = "locationId") val locationId: String,
		@ColumnInfo(name = "status") val status: PrintTaskStatus,
		@ColumnInfo(name = "created_date") val createdDate: Long,
		@ColumnInfo(name = "last_updated") val lastUpdated: Long,
		@ColumnInfo(name = "amount") val amount: Int
)
