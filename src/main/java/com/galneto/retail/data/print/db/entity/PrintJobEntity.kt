package com.galneto.retail.data.print.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.galneto.retail.data.print.db.model.PrintJobStatus

/**
 * With CASCADE, deleting a print_tasks row also deletes every job whose parent_id holds that
 * task_id.
 */
@Entity(
		tableName = "print_jobs",
		foreignKeys = [
			ForeignKey(
					entity = PrintTaskEntity::class,
					parentColumns = ["task_id"],
					childColumns = ["parent_id"],
					onDelete = ForeignKey.CASCADE
			)
		]
)
@Keep
data class PrintJobEntity(
		@PrimaryKey(autoGenerate = true)
		@ColumnInfo(name = "job_id") val jobId: Long = 0L,

		@ColumnInfo(name = "parent_id", index = true, defaultValue = "0")
		var parentId: Long = 0,

		@ColumnInfo(name = "status") val status: PrintJobStatus = PrintJobStatus.QUEUED,

		@ColumnInfo(name = "last_updated") val lastUpdated: Long,

		@ColumnInfo(name = "gtin") val gtin: String?,
		@ColumnInfo(name = "serial") val serial: Long,
		@ColumnInfo(name = "barcode_type", index = true) var barcodeType: String? = null,
		@ColumnInfo(name = "barcode_value") var barcodeValue: String? = null,

		@ColumnInfo(name = "shipment_extern_ref") val shipmentExternRef: String? = null

)
{
	/**
	 * Leaves out jobId, parentId, status and the barcode fields, so the text shows only gtin,
	 * shipment reference, serial and update time.
	 */
	override fun toString(): String = "ID: $gtin ($shipmentExternRef), serial $serial, updated $lastUpdated"
}
