package com.galneto.retail.data.count.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(
    tableName = "queued_message",
    indices = [Index(value = [QueuedMessageEntity.CORRELATION_ID], unique = true)]
)
/**
 * With autoGenerate, an id of 0 lets Room assign the key on insert, while correlationId also
 * defaults to 0, so the unique index allows only one row to keep that default.
 */
data class QueuedMessageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = QueuedMessageEntity.ID)
    var id: Long = 0,

    @ColumnInfo(name = QueuedMessageEntity.CORRELATION_ID)
    var correlationId: Long = 0,

    @ColumnInfo(name = QueuedMessageEntity.BODY)
    var body: String
) {
    /**
     * The annotations refer to these constants, so the table, index and column names stay
     * identical.
     */
    companion object {
        const val BODY = "body"
        const val CORRELATION_ID = "correlation_id"
        const val ID = "_id"
    }
}
