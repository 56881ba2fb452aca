package app.printtask

import android.database.sqlite.SQLiteException

import app.settings2.SettingsRepository
import app.tdt.TdtModule

import app.printer4.QuadaTia
import app.printer4.PrinterStatus2 as PrinterStatus

import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.data.print.db.entity.PrintJobEntity
import com.galneto.retail.data.print.db.entity.PrintTaskWithJobsEntity
import com.galneto.retail.data.print.db.model.PrintJobStatus
import com.galneto.retail.data.print.db.model.PrintTaskStatus
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintProgress as PrintProgressModel
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.print.model.PrintTaskModel
import com.galneto.retail.domain.print.model.PrintTaskMappingKt.toTaskModel
import com.galneto.retail.domain.settings.model.Settings

import io.Logger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import kotlinx.coroutines.flow.filterNotNull

import print.queue.PrintDao

import zalmevio.PrintModelMapper

class PrintTaskRepository(
    private val settingsRepository: SettingsRepository,
    private val printDatabase: PrintDatabase,
    private val dao: PrintDao = printDatabase.printDao(),
    private val tdt: TdtModule,
    private val currentTime: () -> Long = { System.currentTimeMillis() },
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /*
     * Requests from the app to change the task status
     */
    suspend fun setTaskStatus(taskId: Long, status: PrintTaskModel.PrintStatus) {
        withContext(ioDispatcher) {
            dao.updatePrintTaskStatus(
                id = taskId,
                status = PrintModelMapper.INSTANCE.toTaskStatus(status),
                timestamp = currentTime()
            )
        }
    }

    // cancel the task and its remaining jobs in a single transaction
    suspend fun cancelPrintTask(taskId: Long) {
        withContext(ioDispatcher) {
            // Both updates commit together, so the task status and its remaining jobs change as
            // one unit.
            printDatabase.runInTransaction {
                cancelTaskInTransaction(taskId)
            }
        }
    }

    private fun cancelTaskInTransaction(taskId: Long) {
        // A single timestamp gives the task and its cancelled jobs the same lastUpdated value.
        val now = currentTime()
        dao.updatePrintTaskStatus(
            id = taskId,
            status = PrintTaskStatus.CANCELLED,
            timestamp = now,
        )

        dao.cancelRemainingPrintJobs(
            taskId = taskId,
            jobId = 0L
        )
    }


    // builds the task model of a new task with one job per pending quantity
    fun createTaskModel(input: PrintTaskInput): PrintTaskModel {
        // create the task model
        val printTask = with(input.task) {
            val lastUpdated = lastUpdated
            // Adds one job per pending unit, each with its own serial from tdt. When
            // pendingQuantity is 0 or less, the range is empty and no job is added.
            for(i in 1..pendingQuantity) {
                jobs += PrintJobModel(
                    gtin = identifier,
                    serial = tdt.generateSerial(),
                    locationId = locationId,
                    lastUpdated = lastUpdated,
                    barcode = input.barcode
                    // don't know print information yet
                )
            }
            // Returns the input's own task object with the new jobs added.
            this
        }

        return printTask
    }

    suspend fun deleteTask(cutoff: Long) {
        withContext(ioDispatcher) {
            try {
                dao.deletePrintTasksOlderThan(cutoff)
            } catch (ex: SQLiteException) {
                // SQLite failures surface as IllegalStateException that keeps only the original
                // message.
                throw IllegalStateException("Failed to delete print tasks: ${ex.message}")
            }
        }
    }
    fun observeFinishedTasks(): Flow<List<PrintTaskModel>> {
        return observeTaskStatuses(*finalTaskStatuses)
    }

    // creates the task model and persists it on the io dispatcher,
    // preceded by the optional task derived from the input
    suspend fun addTask(input: PrintTaskInput): PrintTaskModel {
        val task = createTaskModel(input = input)
        withContext(ioDispatcher) {
            // The derived task is stored before the created one. When toTaskModel returns null,
            // only the created task is stored.
            toTaskModel(
                input,
                tdt.generateSerial()
            )?.let { record ->
                persistTask(record)
            }

            // persist taskModel and jobs to the database
            persistTask(task)
        }

        return task
    }

    // store the task model in the database
    private fun persistTask(task: PrintTaskModel) {
        dao.insertTaskWithJobs(
            task = PrintModelMapper.INSTANCE.toTaskEntity(task),
            jobs = task.jobs.map { PrintModelMapper.INSTANCE.toJobEntity(it) }
        )
    }

    // observe the single task denoted by the taskId
    suspend fun observeTask(taskId: Long): Flow<PrintTaskModel> {
        return withContext(ioDispatcher) {
            // withContext covers building the flow here, not collecting it.
            dao.observePrintTaskWithJobs(taskId).filterNotNull().map { record ->
                PrintModelMapper.INSTANCE.toTaskModelWithJobs(record)
            }
        }
    }


    // checks if an x amount of jobs can be added to the queue
    // and tells whether the quantity is empty, too low, too high or allowed
    suspend fun getQueueCapacity(quantity: Int?): QuadaTia {
        val maximumQuantity = settingsRepository.getSettingValue(Settings.PrintMaxPendingPrintJobs)
        // Null means no quantity was given, and the maximum is still returned with it.
        if(quantity == null) {
            return QuadaTia.EmptyQuadaTia(maximumQuantity)
        }

        val activeJobCount = getActiveTaskCount()
        // This is the requested jobs plus the jobs already QUEUED or PRINTING. With a maximum of
        // 10 and 7 active jobs, quantity 3 gives 10 and is allowed, while 4 gives 11 and exceeds
        // the maximum.
        val currentQueueSizeOverflow = quantity + activeJobCount
        return when {
            // Zero or a negative quantity is too low even when jobs are already queued.
            quantity <= 0 -> QuadaTia.TooLowQuadaTia(quantity, maximumQuantity)
            // A sum with the active count of zero or less is too low.
            currentQueueSizeOverflow <= 0 -> QuadaTia.TooLowQuadaTia(quantity, maximumQuantity)
            currentQueueSizeOverflow > maximumQuantity -> QuadaTia.ExceedsMaximumQuadaTia(quantity, maximumQuantity)
            else -> QuadaTia.AllowedQuadaTia(quantity, maximumQuantity)
        }
    }

    suspend fun getActiveTaskCount(): Int {
        return withContext(ioDispatcher) {
            dao.getPrintJobsCount(*activeJobStatuses)
        }
    }
    // get the ongoing tasks
    fun observeOngoingTasks(): Flow<List<PrintTaskModel>> {
        return observeTaskStatuses(
            PrintTaskModel.PrintStatus.PAUSED,
            PrintTaskModel.PrintStatus.QUEUED,
            PrintTaskModel.PrintStatus.PRINTING
        )
    }

    // get tasks with the given statuses, all statuses by default
    fun observeTasksByStatus(vararg status: PrintTaskStatus = PrintTaskStatus.values()): Flow<List<PrintTaskModel>> {
        return dao.getPrintTasksWithJobs(*status)
            .map { records -> records.map { PrintModelMapper.INSTANCE.toTaskModelWithJobs(it) } }
            .flowOn(ioDispatcher)
    }

    // get the current active task from the database for the progress bar
    suspend fun getCurrentTask(): PrintTaskModel? {
        return withContext(ioDispatcher) {
            val activeTask = dao.getCurrentPrintTasksWithJobs().let { record ->
                if (record != null) {
                    PrintModelMapper.INSTANCE.toTaskModelWithJobs(record)
                } else null
            }

            Logger.info("fetching current task ${activeTask?.taskId} with ${activeTask?.status} ")
            activeTask
        }
    }

    // get summary statistics
    fun observeTaskCounts(): Flow<PrintProgressModel> {
        return dao.getPrintTasksWithJobs().map { value ->
            val currentQuantity = value.sumOf { task -> task.jobs.count { it.status == PrintJobStatus.DONE } }
            val pendingQuantity = value.sumOf { task -> task.jobs.count { it.status != PrintJobStatus.CANCELLED } }
            PrintProgressModel(
                currentQuantity,
                pendingQuantity, null
            )
        }
    }

    fun updatePrintJobStatus(job: PrintJobModel, status: PrintJobModel.JobStatus, lastStatusUpdate: Long) {
        // Cancellation must change the task and its remaining jobs together, which only
        // cancelPrintTask does.
        if(status == PrintJobModel.JobStatus.CANCELLED) {
            throw IllegalStateException("Use cancelPrintTask() instead")
        }

        // The job update, the reread of the task and the task update share one transaction. This
        // way the resolved status reflects the job change just written.
        printDatabase.runInTransaction {
            val jobId = job.jobId
            Logger.debug("updating print job ($jobId: ${job.gtin ?: job.shipmentExternRef}, ${job.serial}) status to $status")
            // update the job status
            val printJobStatus = PrintModelMapper.INSTANCE.toJobStatus(status)
            dao.updatePrintJobStatus(
                id = job.jobId,
                status = printJobStatus,
                timestamp = lastStatusUpdate
            )

            // get the task status from the current jobs status
            // if all remaining jobs are queued than queued
            // if all remaining jobs are done than finished
            val printTaskEntity = dao.getPrintTaskWithJobs(dao.getPrintTaskId(job.jobId))!!
            val newTaskStatus = resolveTaskStatus(status = printJobStatus, printTask = printTaskEntity)
            Logger.debug("updating print task (${printTaskEntity.task.taskId}) status from ${printTaskEntity.task.status} to $newTaskStatus")
            dao.updatePrintTaskStatus(
                id = printTaskEntity.task.taskId,
                status = newTaskStatus,
                timestamp = lastStatusUpdate
            )
        }
    }

    /*
     * Resolve the PrintTask status based on the status of its print jobs
     *
     */
    private fun resolveTaskStatus(status: PrintJobStatus, printTask: PrintTaskWithJobsEntity): PrintTaskStatus {
        fun isPrinting(job: PrintJobEntity): Boolean {
            // DONE counts as printing, so a partly finished task stays PRINTING rather than
            // falling back to QUEUED.
            return job.status == PrintJobStatus.PRINTING ||
                job.status == PrintJobStatus.DONE
        }

        // An ERROR job leaves the task status unchanged, so a failed job never moves the task to
        // PRINTING, QUEUED or FINISHED.
        return if(status == PrintJobStatus.ERROR) {
            // If job resolves to a error state we keep it's current value
            // potentially we could also set the PrintTask to ERROR as well
            printTask.task.status
        } else {
            // It seems something isn't DONE
            val hasInflightJobs = printTask.jobs.find { job -> job.status != PrintJobStatus.DONE }
            // Any job that is not DONE, including CANCELLED or ERROR, keeps the task out of
            // FINISHED. For example, jobs DONE, DONE, QUEUED resolve to PRINTING.
            if(hasInflightJobs != null) {
                if(printTask.task.status == PrintTaskStatus.PAUSED) {
                    // If the task is PAUSED and some of it's PrintJobs are
                    // still in flight we leave task in PAUSED state
                    printTask.task.status
                } else if(printTask.jobs.any { job -> isPrinting(job) }) {
                    // In the event that any job is PRINTING or
                    // DONE  or any combo of those and queued,
                    // we set the task to PRINTING
                    PrintTaskStatus.PRINTING
                } else if(printTask.jobs.any { job -> job.status == PrintJobStatus.QUEUED }) {
                    // If none is printing or done but some jobs are
                    // still queued we set the PrintTask to QUEUED
                    PrintTaskStatus.QUEUED
                } else {
                    // Reached when no job is DONE or PRINTING and none is QUEUED, for example when
                    // every unfinished job is CANCELLED or ERROR. The exception leaves
                    // runInTransaction before the task status is written.
                    error("Job status should resolve to task status")
                }
            } else {
                // All print jobs are DONE
                // We assume that the task actually finished
                // successfully
                PrintTaskStatus.FINISHED
            }
        }
    }



    /*
     * Map the domain task statuses to database task statuses
     * and observe the tasks having one of them
     */
    fun observeTaskStatuses(vararg printTaskStatuses: PrintTaskModel.PrintStatus): Flow<List<PrintTaskModel>> {
        return dao.getPrintTasksWithJobs(
            *printTaskStatuses.map { PrintModelMapper.INSTANCE.toTaskStatus(it) }.toTypedArray()
        )
            .map { records -> records.map { PrintModelMapper.INSTANCE.toTaskModelWithJobs(it) } }
            .flowOn(ioDispatcher)
    }

    companion object {
        /**
         * observeFinishedTasks treats these domain statuses as final.
         */
        val finalTaskStatuses = arrayOf(
            PrintTaskModel.PrintStatus.COMPLETED,
            PrintTaskModel.PrintStatus.TERMINATED
        )
        /**
         * These are the job statuses counted against the pending-job maximum in getQueueCapacity.
         */
        val activeJobStatuses = arrayOf(PrintJobStatus.QUEUED, PrintJobStatus.PRINTING)
        val disconnectedStates = setOf(PrinterStatus.DISCONNECTED, PrinterStatus.UNKNOWN)
    }
}
