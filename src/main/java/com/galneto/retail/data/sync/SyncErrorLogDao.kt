package com.galneto.retail.data.sync

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SyncErrorLogDao {
    /**
     * The returned LiveData emits again whenever sync_error_log changes.
     */
    @Query("SELECT * FROM sync_error_log WHERE taskTag = :tag")
    fun getLogsByTag(tag: String): LiveData<List<SyncErrorLogEntity>>

    @Query("SELECT count(*) FROM sync_error_log  WHERE taskTag = :tag")
    fun getCount(tag: String): LiveData<Int>

    @Query("DELETE FROM sync_error_log")
    fun deleteAllSyncLogs()

    /**
     * The cutoff is inclusive, so a log stamped exactly at timestamp is deleted too.
     */
    @Query("DELETE FROM sync_error_log WHERE timestamp <= :timestamp")
    fun deleteLogsOlderThan(timestamp: Long)

    /**
     * On a key conflict, the old row is removed and this one inserted; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLog(entity: SyncErrorLogEntity): Long
}
