/*
 * Room access to the queued_message table: counts, inserts and deletes rows, and reads them by row
 * id, by correlation id, all at once as observable data, or the single row with the lowest
 * correlation id (null when the table is empty).
 */
package com.galneto.retail.data.count.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galneto.retail.data.count.db.entity.QueuedMessageEntity

@Dao
interface QueuedMessagesDao {

    /**
     * Runs once and blocks the caller, so it must not be called on the main thread.
     */
    @Query("SELECT COUNT(_id) FROM  queued_message")
    fun getCount(): Int

    /**
     * Same count as observable data that Room re-queries whenever the table changes.
     */
    @Query("SELECT COUNT(_id) FROM  queued_message")
    fun getLiveCount(): LiveData<Int>

    /**
     * A constraint clash throws instead of replacing the row; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(entity: QueuedMessageEntity): Long

    @Delete
    fun delete(entity: QueuedMessageEntity)

    @Query("DELETE FROM queued_message")
    fun deleteAll()

    @Query("SELECT MAX(correlation_id) FROM queued_message")
    fun getHighestCorrelationId(): Long

    @Query("SELECT * FROM  queued_message")
    fun getAll(): LiveData<List<QueuedMessageEntity>>

    /**
     * LIKE with a number and no wildcard compares as text, acting as an equality test.
     */
    @Query("SELECT * FROM queued_message WHERE correlation_id LIKE :correlationId")
    fun getByCorrelationId(correlationId: Long): QueuedMessageEntity?

    @Query("SELECT * FROM queued_message WHERE _id LIKE :id")
    fun getById(id: Long): QueuedMessageEntity?

    @Query("SELECT * FROM queued_message ORDER BY correlation_id LIMIT 1")
    fun getWithLowestCorrelationId(): QueuedMessageEntity?

    companion object
}
