/*
 * Declares the Room queries over the PrintJob table that callers use to read, queue, update and
 * prune print jobs. Jobs are addressed by _id, getNextQueuedPrintJob picks the earliest-created
 * job in a given status, and the update methods change status, updatedDate or both. Inserting a
 * job whose key already exists replaces the stored row.
 */
package com.galneto.retail.data.dravavex

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@WorkerThread
@Dao
interface PrintJobDao {
    @Query("SELECT * FROM PrintJob")
    fun getPrintJobs(): List<PrintJobEntity>

    /**
     * Returns jobs created at or after the given time that have no shipmentExternRef, highest _id
     * first.
     */
    @Query("SELECT * FROM PrintJob WHERE createdDate >= :createdDate AND shipmentExternRef IS NULL ORDER BY _id DESC")
    fun getPrintJobsSync(createdDate: Long): List<PrintJobEntity>

    @Query("SELECT * FROM PrintJob")
    fun getLivePrintJobs(): LiveData<List<PrintJobEntity>>

    /**
     * Returns null when no job has the given status.
     */
    @Query("SELECT * FROM PrintJob WHERE status = :status ORDER BY createdDate ASC LIMIT 1")
    fun getNextQueuedPrintJob(status: String): PrintJobEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPrintJob(printJob: PrintJobEntity)

    @Query("UPDATE PrintJob SET status = :status WHERE _id = :id")
    fun updatePrintJobStatus(id: Long, status: String)

    @Query("UPDATE PrintJob SET updatedDate = :updatedDate WHERE _id = :id")
    fun updatePrintJobUpdatedDate(id: Long, updatedDate: Long)

    @Query("UPDATE PrintJob SET status = :status, updatedDate = :updatedDate WHERE _id = :id")
    fun updatePrintJobStatusUpdatedDate(id: Long, status: String, updatedDate: Long)

    @Query("DELETE FROM PrintJob WHERE _id = :id")
    fun deleteById(id: Long)

    @Query("DELETE FROM PrintJob")
    fun clearPrintJobs()

    /**
     * The cutoff is strict: a job whose updatedDate equals it is kept, and a NULL updatedDate
     * never matches.
     */
    @Query("DELETE FROM PrintJob WHERE updatedDate < :updatedDate")
    fun deleteOldPrintJobs(updatedDate: Long)

    @Query("SELECT COUNT(*) FROM PrintJob")
    fun getNumberOfPrintJobs(): Int

    @Query("SELECT COUNT(*) FROM PrintJob WHERE status = :status")
    fun getNumberOfPrintJobsByStatus(status: String): Int
}
