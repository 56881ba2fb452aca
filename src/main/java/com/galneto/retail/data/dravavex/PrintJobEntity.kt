/*
 * Maps each row of the Room table PrintJob to a data class whose properties match its columns one
 * to one; the Date fields go through DateConverter when they are written and read.
 */
package com.galneto.retail.data.dravavex

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.dravavex.domain.model.PrintJobStatus
import java.util.Date

/**
 * PrintJob entity representing a print-job in the local database.
 */
@Keep
@Entity(
    tableName = "PrintJob",
    indices = [
        Index(name="printjob_gtin_serial_idx", value=["gtin", "serial"], unique=true),
        Index(name="printjob_shipmentexternref_idx", value=["shipmentExternRef"]),
        Index(name="printjob_createddate_idx", value=["createdDate"]),
        Index(name="printjob_groupid_idx", value=["groupId"]),
    ]
)
/**
 * A null _id lets Room assign a new row id on insert. The unique index rejects a second row with
 * the same gtin and serial pair. SQLite treats nulls as distinct in that index, so rows missing
 * either value never collide. The other indexes serve lookups by shipment reference, creation date
 * and group.
 */
@TypeConverters(DateConverter::class)
data class PrintJobEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val _id: Long? = null,
    @ColumnInfo(name = "gtin")
    val gtin: String? = null,
    @ColumnInfo(name = "serial")
    val serial: Long?,
    @ColumnInfo(name = "groupId")
    val groupId: String?,
    @ColumnInfo(name = "groupName")
    val groupName: String?,
    @ColumnInfo(name = "status")
    val status: PrintJobStatus? = null,
    @ColumnInfo(name = "createdDate")
    val createdDate: Date? = null,
    @ColumnInfo(name = "updatedDate")
    val updatedDate: Date? = null,
    @ColumnInfo(name = "shipmentExternRef")
    val shipmentExternRef: String? = null
)
