/*
 * Turns the search-list sync state and the latest list metadata into one TaskStatusModel stream
 * for a sync log screen. Two LiveData sources feed a MediatorLiveData. Each source callback stores
 * its value in a volatile field and launches a coroutine that, under a mutex, re-evaluates the
 * newest state. That coroutine posts a model combining the status, the last retrieval time and the
 * formatted start and duration. Failure-type states are written to the error log once per distinct
 * state object.
 */
package app.article.sync

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import app.flow3.ScopedWorker
import app.searchlists2.SearchListSyncViewModel as SearchListSyncWatcher
import app.searchlists2.SyncStepState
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
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao as SearchListDao
import java.util.Date

class SearchListSyncViewModel(
    private val syncWatcher: SearchListSyncWatcher,
    searchListsDao: SearchListDao,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val formatDateTime: (Long) -> String?,
    private val restartTask: (String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher), SyncLogState {

    /**
     * Owns both sources, which only update fields. Its own values arrive only through postValue in
     * emitResult.
     */
    private val resultLiveData = MediatorLiveData<TaskStatusModel>()
    /**
     * Shared key for error logs, elapsed-time lookups and task restart, so all of them refer to
     * the same task.
     */
    private val searchListSyncTag = "SYNC_SEARCH_LISTS_TAG"

    // States that end in the idle status; all of them except a retry are logged as errors.
    private val stateClasses = setOf(
        SyncStepState.RunningStep::class,
        SyncStepState.FailedStep::class,
        SyncStepState.RetryStep::class
    )

    @Volatile
    private var lastRetrievedOn: Date? = null
    @Volatile
    private var currentSyncState: SyncStepState? = null
    /**
     * Read and written only inside stateMutex. It is compared by identity so a metadata update
     * that re-runs handleState does not log the same failed state object again.
     */
    private var handledSyncState: SyncStepState? = null
    private val stateMutex = Mutex()

    init {
        observeSyncState()
        observeSearchLists(searchListsDao)
    }

    private fun observeSyncState() {
        resultLiveData.addSource(syncWatcher.getSyncState()) { syncState ->
            currentSyncState = syncState
            launch {
                // The mutex serializes handleState runs so the handledSyncState check and the post
                // are not interleaved. Each run reads the newest state, not necessarily the one
                // captured here.
                stateMutex.withLock { handleState() }
            }
        }
    }

    private fun observeSearchLists(searchListsDao: SearchListDao) {
        resultLiveData.addSource(searchListsDao.getLiveSyncMetaData()) { lastRecord ->
            lastRecord?.let {
                lastRetrievedOn = it.retrievedOn
                launch {
                    stateMutex.withLock { handleState() }
                }
            }
        }
    }

    private suspend fun handleState() {
        // Until the first sync state arrives, metadata updates emit nothing.
        val state = currentSyncState ?: return

        // Matches exact classes only, so subclasses of these steps fall through to the later
        // branches.
        if (state::class in stateClasses) {
            if (state !is SyncStepState.RetryStep && state !== handledSyncState)
                logError(state::class.java.simpleName, "Sync task failed with error state.")
            emitResult(TaskStatus.IdleState.instance)
        } else if (state is SyncStepState.FinishedStep) {
            emitResult(TaskStatus.Running(Strings.runningText, null))
        } else {
            emitResult(TaskStatus.DoneState.instance)
        }
        handledSyncState = state
    }


    private suspend fun logError(title: String, message: String) {
        syncErrorLogRepository.insertLog(
            SyncErrorLogModel(
                searchListSyncTag,
                title,
                message,
                Throwable().stackTraceToString()
            )
        )
    }

    private suspend fun emitResult(status: TaskStatus) {
        // Shows "-" until metadata with a retrievedOn value has been seen.
        val lastRun = lastRetrievedOn?.let { formatDateTime(it.time) } ?: "-"
        val start = syncTaskDateRepository.formatStartDate(workSpecId = searchListSyncTag)
        val duration = syncTaskDateRepository.formatDurationIfLong(workSpecId = searchListSyncTag)
        resultLiveData.postValue(TaskStatusModel(lastRun, start, duration, status))
    }

    override fun isSyncLogActive(): Boolean = true
    override fun isSyncLogEnabled(): Boolean = false
    override fun onSyncStarted() = restartTask(searchListSyncTag)
    override fun getSyncLogEvents() = TransferType.DOWNLOAD
    override fun getSyncLogMessages() = super.getSyncLogMessages()
    override fun getSyncLogSettings() = TaskType.SEARCH_LIST
    override fun getSyncLogProgress() = syncErrorLogRepository.getLogsByTag(searchListSyncTag)
    /**
     * Drops posts equal to the previous model, for example a metadata update that leaves every
     * displayed field unchanged.
     */
    override fun getSyncLogStatus() = resultLiveData.distinctUntilChanged()
    override fun getSyncLogAvailability() =
        SyncLogState.SyncLogAvailability(
            true,
            syncErrorLogRepository.countLogsByTag(taskTag = searchListSyncTag)
        )

    /**
     * Clearing does the same teardown as stopping.
     */
    override fun clear() {
        stop()
    }

    override fun stop() {
        // Stops the watcher first, then runs the base worker's stop.
        syncWatcher.stop()
        super.stop()
    }
}
