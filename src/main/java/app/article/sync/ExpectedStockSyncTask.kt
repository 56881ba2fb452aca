package app.article.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import app.flow3.ScopedWorker
import app.expectedstock8.ExpectedStockDao
import app.expectedstock4.ExpectedStockSyncMonitor
import app.expectedstock4.SyncStatus
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.sync.tasks.SyncLogState
import app.task2.TaskStatus
import resources.Strings
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date

/**
 * Sync task for expected stock.
 *
 * This class follows the state of the sync monitor and the sync metadata and publishes
 * the resulting status in a [LiveData].
 *
 * @property syncWatcher Reports the state of the expected stock sync.
 * @property syncErrorLogRepository Stores error logs of the sync process.
 * @property formatDateTime Formats a timestamp for date of retrieval for expected stock.
 * @property restartTask Restarts the sync job for the given tag.
 * @property expectedStockDao The dao containing the sync metadata.
 * @property syncTaskDateRepository Provides the formatted start time and duration of the task.
 */
class ExpectedStockSyncTask(
    private val syncWatcher: ExpectedStockSyncMonitor,
    expectedStockDao: ExpectedStockDao,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val formatDateTime: (Long) -> String?,
    private val restartTask: (String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScopedWorker(defaultDispatcher), SyncLogState {

    private var currentState: SyncStatus? = null
    private var retrievedOn: Date? = null
    /**
     * This key is shared by the error logs, the task timing and restarts.
     */
    private val syncTag: String = "SYNC_EXPECTED_STOCK_TAG"

    /**
     * A MediatorLiveData observes its sources only while it has an active observer, so nothing is
     * tracked until [syncLogStatus] is observed.
     */
    private val syncStatus = MediatorLiveData<TaskStatusModel>()
    private val syncableStateTypes = setOf(
        SyncStatus.Success::class, SyncStatus.Cancelled::class, SyncStatus.Retry::class
    )
    private val runMutex = Mutex()

    init {
        observeSyncState()
        observeMetaData(expectedStockDao)
    }

    /**
     * Observes [syncWatcher.state] and launches a coroutine that stores the new state
     * and executes [runSync] whenever the status changes.
     */
    private fun observeSyncState() {
        syncStatus.addSource(syncWatcher.state) {
            // Each emission launches its own coroutine, and runSync reads the shared fields, so it
            // acts on whatever values they hold when it runs.
            currentState = it
            launch {
                runMutex.withLock { runSync() }
            }
        }
    }

    /**
     * Observes the sync metadata from [expectedStockDao], updates [retrievedOn]
     * and executes [runSync] whenever the metadata changes.
     */
    private fun observeMetaData(expectedStockDao: ExpectedStockDao) {
        syncStatus.addSource(expectedStockDao.observeSyncMetaData()) {
            // Null metadata is skipped, so the previous retrieval date is kept and nothing is
            // published.
            if (it != null) {
                retrievedOn = it.retrievedOn
                launch { runMutex.withLock { runSync() } }
            }
        }
    }

    /**
     * Executes the sync workflow:
     * 1. Checks [currentState] to determine whether to proceed.
     * 2. Logs the state as a failure unless it is a retry.
     * 3. Publishes the final [TaskStatusModel] to [syncStatus].
     */
    private suspend fun runSync() {
        // Nothing is published until the monitor has emitted a state, even if metadata arrives
        // first.
        val state = currentState ?: return
        if (state::class !in syncableStateTypes) {
            val result = if (state is SyncStatus.Failure) {
                TaskStatus.Running(Strings.runningText, null)
            } else {
                TaskStatus.DoneState.instance
            }
            publishStatus(result)
            return
        }
        if (state !is SyncStatus.Retry) {
            reportFailure(state)
        }
        publishStatus(TaskStatus.IdleState.instance)
    }

    private suspend fun reportFailure(syncState: SyncStatus) {
        syncErrorLogRepository.insertLog(
            SyncErrorLogModel(
                syncTag,
                syncState.javaClass.simpleName,
                "Expected stock sync task failed with error state.",
                Throwable().stackTraceToString(),
            )
        )
    }

    /**
     * Publishes [status] together with the retrieval date, start time and duration of the task.
     */
    private suspend fun publishStatus(status: TaskStatus) {
        // Shows "-" when no date has been retrieved yet or the formatter returns null.
        val retrievedOnStr = retrievedOn?.let { formatDateTime(it.time) } ?: "-"
        // postValue is used because this runs off the main thread. If several posts arrive before
        // delivery, only the last one is seen.
        syncStatus.postValue(
            TaskStatusModel(
                retrievedOnStr,
                syncTaskDateRepository.formatStartDate(syncTag),
                syncTaskDateRepository.formatDurationIfLong(syncTag),
                status,
            )
        )
    }

    override fun onSyncStarted() {
        restartTask(syncTag)
    }

    override fun getSyncLogEvents(): TransferType = TransferType.DOWNLOAD

    override fun getSyncLogSettings() = TaskType.EXPECTED_STOCK

    override fun clear() {
        stop()
    }

    /**
     * Each read builds a new LiveData, so every caller gets its own filter, and values equal to
     * the last one are dropped.
     */
    override fun getSyncLogStatus(): LiveData<TaskStatusModel> =
        syncStatus.distinctUntilChanged()

    override fun isSyncLogEnabled(): Boolean = false

    override fun isSyncLogActive(): Boolean = true

    override fun getSyncLogAvailability() = SyncLogState.SyncLogAvailability(
        true,
        syncErrorLogRepository.countLogsByTag(syncTag),
    )

    override fun getSyncLogProgress() = syncErrorLogRepository.getLogsByTag(syncTag)

    /**
     * Stops the monitor before the base class stop runs.
     */
    override fun stop() {
        syncWatcher.stop()
        super.stop()
    }
}
