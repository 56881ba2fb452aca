/*
 * Room DAO that keeps print tasks and their jobs, with each job linked to its task through
 * parentId. A task and its jobs are written together in one transaction. Tasks are read once or
 * observed as Flows, filtered by status. Statuses change together with a timestamp, and that
 * timestamp is also what age-based deletion compares against.
 */
package print.queue

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.galneto.retail.data.print.db.entity.PrintJobEntity
import com.galneto.retail.data.print.db.entity.PrintTaskEntity
import com.galneto.retail.data.print.db.entity.PrintTaskWithJobsEntity
import com.galneto.retail.data.print.db.model.PrintJobStatus
import com.galneto.retail.data.print.db.model.PrintTaskStatus
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PrintDao {

    // Inserts the task, then its jobs linked to the id the task was stored under.
    @Transaction
    open fun insertTaskWithJobs(task: PrintTaskEntity, jobs: List<PrintJobEntity>) {
        // The row id returned by the insert becomes each job's parentId; the caller's job objects
        // are modified in place before being inserted.
        val parentId = insertPrintTask(task)
        insertPrintJobs(jobs.map { job ->
            job.parentId = parentId
            job
        })
    }

    /**
     * The default vararg lists every status, so a call without arguments returns all tasks; Room
     * re-emits the list when the queried tables change.
     */
    @Query("SELECT * FROM PrintTaskEntity WHERE status IN (:status)")
    abstract fun getPrintTasksWithJobs(vararg status: PrintTaskStatus = PrintTaskStatus.values()): Flow<List<PrintTaskWithJobsEntity>>

    /**
     * Returns null when no task has this id.
     */
    @Query("SELECT * FROM PrintTaskEntity WHERE id = :id")
    abstract fun getPrintTaskWithJobs(id: Long): PrintTaskWithJobsEntity?

    /** The id of the task that holds the job [jobId]. */
    @Query("SELECT parentId FROM PrintJobEntity WHERE id = :jobId")
    abstract fun getPrintTaskId(jobId: Long): Long

    @Query("SELECT * FROM PrintTaskEntity WHERE id = :id")
    abstract fun observePrintTaskWithJobs(id: Long): Flow<PrintTaskWithJobsEntity?>

    /**
     * Only the first row is returned, so this is the most recently stamped task among the given
     * statuses (by default paused, printing or queued), or null if none.
     */
    @Query("SELECT * FROM PrintTaskEntity WHERE status IN(:status) ORDER BY timestamp DESC")
    abstract fun getCurrentPrintTasksWithJobs(vararg status: PrintTaskStatus = arrayOf(PrintTaskStatus.PAUSED, PrintTaskStatus.PRINTING, PrintTaskStatus.QUEUED)): PrintTaskWithJobsEntity?

    @Query("DELETE FROM PrintTaskEntity WHERE id =:id")
    abstract fun deletePrintTask(id: Long)

    // Deletes the tasks last updated before the cutoff; their jobs go with them.
    @Query("DELETE FROM PrintTaskEntity WHERE timestamp < :cutoff")
    abstract fun deletePrintTasksOlderThan(cutoff: Long)

    @Query("SELECT COUNT(*) FROM PrintTaskEntity")
    abstract fun getPrintTasksCount(): Int

    @Query("SELECT COUNT (*) FROM PrintTaskEntity WHERE status IN (:status)")
    abstract fun countPrintTasks(vararg status: PrintTaskStatus): Int

    @Query("SELECT COUNT (*) FROM PrintJobEntity WHERE status IN (:status)")
    abstract fun getPrintJobsCount(vararg status: PrintJobStatus = PrintJobStatus.values()): Int

    @Insert
    abstract fun insertPrintTask(task: PrintTaskEntity): Long

    @Insert
    abstract fun insertPrintJobs(jobs: List<PrintJobEntity>)

    /**
     * Example: task 5 has jobs 10 DONE, 11 PRINTING and 12 QUEUED; calling with taskId 5 and jobId
     * 11 marks jobs 11 and 12 CANCELLED and leaves job 10 as it is. Job timestamps are not
     * touched.
     */
    @Query("UPDATE PrintJobEntity SET status =:jobStatus WHERE (id =:jobId OR parentId =:taskId) AND status NOT IN (:excludeStatus)")
    abstract fun cancelRemainingPrintJobs(taskId: Long, jobStatus: PrintJobStatus = PrintJobStatus.CANCELLED, jobId: Long, vararg excludeStatus: PrintJobStatus = arrayOf(PrintJobStatus.DONE, PrintJobStatus.ERROR))

    /**
     * Updating the timestamp here also moves the task's cutoff for deletePrintTasksOlderThan.
     */
    @Query("UPDATE PrintTaskEntity SET status = :status, timestamp = :timestamp WHERE id = :id")
    abstract fun updatePrintTaskStatus(id: Long, status: PrintTaskStatus, timestamp: Long)

    @Query("UPDATE PrintJobEntity SET status = :status, timestamp = :timestamp WHERE id = :id")
    abstract fun updatePrintJobStatus(id: Long, status: PrintJobStatus, timestamp: Long)

    /**
     * Only job rows are removed; task rows stay.
     */
    @Query("DELETE FROM PrintJobEntity")
    abstract fun deleteAll()
}
