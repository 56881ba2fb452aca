/*
 * Reports the expected-stock download as a sync task whose status is rebuilt whenever the progress
 * watcher's status or the DAO's sync metadata changes. Both sources feed one MediatorLiveData.
 * Each emission launches a coroutine that stores the new value and calls syncByStatus, which turns
 * the stored progress status into a TaskState and posts a TaskStatusModel. Failed and
 * UnexpectedError statuses also write an error log under TASK_TAG. Observation starts in init, and
 * stop ends the watcher before the coroutine scope.
 */
package com.galneto.retail.domain.sync.task.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.sync.SyncTask.SyncLogAvailability
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao
import com.galneto.retail.domain.expectedstock.sync.load.ExpectedStockSyncProgressStatus
import com.galneto.retail.domain.expectedstock.sync.load.ExpectedStockSyncProgressWatcher
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One key shared by the error-log queries, the date lookups and restartTask, so all of them refer
 * to the same task.
 */
private const val TASK_TAG = "SYNC_EXPECTED_STOCK_TAG"

private const val SYNC_FAILED_LOG = "Expected stock sync task failed with error state."

/**
 * Expected stock sync task.
 */
class ExpectedStockSyncTask(
    private val progressWatcher: ExpectedStockSyncProgressWatcher,
    expectedStockDao: ExpectedStockDao,
    private val dateRepository: SyncTaskDateRepository,
    private val errorLogRepository: SyncErrorLogRepository,
    private val formatDateTime: (Long) -> String,
    private val restartTask: (tag: String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher), SyncTask {

    override val overallType: TaskOverallType = TaskOverallType.DOWNLOAD

    override val type: TaskType = TaskType.EXPECTED_STOCK

    override fun isCapableOfShowErrorLog(): SyncLogAvailability =
        SyncLogAvailability(true, errorLogRepository.countLogsByTag(TASK_TAG))

    override fun isCapableOfShowLog(): Boolean = false

    override fun isCapableOfSyncNow(): Boolean = true

    /**
     * The getter wraps the source anew on each read, and equal consecutive models are not emitted
     * again.
     */
    override val status: LiveData<TaskStatusModel>
        get() = statusLiveData.distinctUntilChanged()

    override val syncLog: LiveData<List<SyncErrorLogModel>>
        get() = errorLogRepository.getLogsByTag(TASK_TAG)

    /**
     * Matched by exact class in syncByStatus, so a subclass of these statuses would not count as a
     * failure.
     */
    private val skippedExpectedStockSyncProgressStatusType =
        setOf<KClass<*>>(
            ExpectedStockSyncProgressStatus.Failed::class,
            ExpectedStockSyncProgressStatus.UnexpectedError::class,
            ExpectedStockSyncProgressStatus.Retry::class
        )

    /**
     * Stays null until the watcher first emits, so metadata that arrives earlier posts no status.
     */
    private var progressStatus: ExpectedStockSyncProgressStatus? = null

    /**
     * Set from the metadata's retrievedOn and shown as the last attempt.
     */
    internal var lastSyncDate: Date? = null

    /**
     * Its sources are only observed while this LiveData has an active observer, so no status is
     * computed without one.
     */
    private val statusLiveData = MediatorLiveData<TaskStatusModel>()

    init {
        observeProgressStatus()
        observeSyncMetaData(expectedStockDao)
    }

    override fun syncNow() {
        restartTask(TASK_TAG)
    }

    override fun clear() {
        stop()
    }

    /**
     * The watcher is stopped before super.stop() ends the scope that runs the launched status
     * updates.
     */
    override fun stop() {
        progressWatcher.stop()
        super.stop()
    }

    private fun observeSyncMetaData(expectedStockDao: ExpectedStockDao) {
        statusLiveData.addSource(expectedStockDao.getLiveSyncMetaData()) { expectedStockSyncMetaDataEntity ->
            launch {
                // A null metadata row is ignored and leaves the previous lastSyncDate in place.
                expectedStockSyncMetaDataEntity?.run {
                    lastSyncDate = retrievedOn
                    syncByStatus()
                }
            }
        }
    }

    private fun observeProgressStatus() {
        statusLiveData.addSource(progressWatcher.getExpectedStockSyncProgressStatus()) {
            launch {
                progressStatus = it
                syncByStatus()
            }
        }
    }

    /**
     * Called after either source changes. For example, Retry posts Failed without a log,
     * InProgress posts Running, and any other status posts Finished.
     */
    internal suspend fun syncByStatus() {
        progressStatus?.run {
            if (this::class in skippedExpectedStockSyncProgressStatusType) {
                if (this !is ExpectedStockSyncProgressStatus.Retry) {
                    persistErrorLog(this)
                }
                postTaskState(TaskState.Failed)
            } else if (this is ExpectedStockSyncProgressStatus.InProgress) {
                postTaskState(TaskState.Running())
            } else {
                postTaskState(TaskState.Finished)
            }
        }
    }

    private suspend fun persistErrorLog(expectedStockSyncStatus: ExpectedStockSyncProgressStatus) {
        val errorType = expectedStockSyncStatus.javaClass.simpleName
        // The throwable is created here, so the stored trace shows this call path rather than the
        // cause of the sync failure.
        val throwable = Throwable()
        val printedStackTrace = throwable.stackTraceToString()
        errorLogRepository.insertLog(SyncErrorLogModel(TASK_TAG, errorType, SYNC_FAILED_LOG, printedStackTrace))
    }

    private suspend fun postTaskState(state: TaskState) {
        // A null lastSyncDate is shown as "-".
        val lastAttemptSync = lastSyncDate?.let { formatDateTime(it.time) } ?: "-"
        val lastRunSync = dateRepository.fetchLastSyncRunAttempt(TASK_TAG)
        val nextScheduledAt = dateRepository.fetchNextSyncScheduledAt(TASK_TAG)
        // postValue is used because this runs on the scope's dispatcher. If several values are
        // posted before the main thread handles them, only the last one is delivered.
        statusLiveData.postValue(TaskStatusModel(lastAttemptSync, lastRunSync, nextScheduledAt, state))
    }

}
