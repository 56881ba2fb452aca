/*
 * Merges search-list sync progress and stored sync metadata into one status stream for a download
 * sync task. Both LiveData sources feed statusLiveData. Each emission stores its latest value in a
 * field and launches a coroutine. That coroutine, holding the mutex, maps the current progress
 * status to a TaskState, logs failures, and posts a TaskStatusModel with the date fields.
 * MediatorLiveData only observes its sources while it has active observers, so updates flow only
 * while status is observed. stop() halts the watcher before the coroutine scope.
 */
package com.galneto.retail.domain.sync.task.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.searchlists.db.dao.SearchListsDao
import com.galneto.retail.domain.searchlists.sync.load.SearchListSyncProgressStatus
import com.galneto.retail.domain.searchlists.sync.load.SearchListSyncProgressWatcher
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTask.SyncLogAvailability
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Coroutines launched from source emissions run on defaultDispatcher, which is Dispatchers.IO
 * unless a caller passes another.
 */
class SearchListSyncTask(
    private val syncWatcher: SearchListSyncProgressWatcher,
    searchListsDao: SearchListsDao,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val formatDateTime: (timestamp: Long) -> String,
    private val restartTask: (subTag: String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher),
    SyncTask {

    /**
     * Stays null until the watcher emits, and handleSyncStatus does nothing while it is null, so
     * metadata that arrives first posts no status.
     */
    private var progressStatus: SearchListSyncProgressStatus? = null
    private var lastRetrievedOn: Date? = null
    /**
     * Compared by identity, so the same status object handled again after a metadata change is not
     * logged twice, while a new instance of a failure class is logged again.
     */
    private var handledStatus: SearchListSyncProgressStatus? = null
    /**
     * Serializes handleSyncStatus runs from both sources so the handledStatus check and update
     * cannot interleave.
     */
    private val stateMutex = Mutex()

    private val logTag = "SYNC_SEARCH_LISTS_TAG"
    /**
     * Retry maps to TaskState.Failed but is never written to the error log.
     */
    private val failureStatusClasses = setOf(
        SearchListSyncProgressStatus.Failed::class,
        SearchListSyncProgressStatus.UnexpectedError::class,
        SearchListSyncProgressStatus.Retry::class
    )
    private val statusLiveData = MediatorLiveData<TaskStatusModel>()

    init {
        observeSyncStatus()
        observeSyncMetaData(searchListsDao)
    }

    private suspend fun handleSyncStatus() {
        progressStatus?.let {
            when {
                // Matches the exact runtime class, so a subclass of these failure classes falls
                // through to the other branches.
                it::class in failureStatusClasses -> {
                    if (it !is SearchListSyncProgressStatus.Retry && it !== handledStatus) {
                        persistErrorLog(
                            logTitle = it.javaClass.simpleName,
                            logMessage = "Sync task failed with error state."
                        )
                    }

                    publishState(TaskState.Failed)
                }
                it is SearchListSyncProgressStatus.InProgress -> {
                    publishState(TaskState.Running())
                }
                else -> {
                    publishState(TaskState.Finished)
                }
            }
            handledStatus = it
        }
    }

    private suspend fun persistErrorLog(logTitle: String, logMessage: String) {
        syncErrorLogRepository.insertLog(
            SyncErrorLogModel(
                this.logTag,
                logTitle,
                logMessage,
                Throwable().stackTraceToString()
            )
        )
    }

    private suspend fun publishState(taskState: TaskState) {
        // Shows "-" until metadata with a retrievedOn date has been seen.
        val lastUpdateAt = lastRetrievedOn?.let { formatDateTime(it.time) } ?: "-"
        val lastSyncAttemptAt = syncTaskDateRepository.fetchLastSyncRunAttempt(this.logTag)
        val nextSyncScheduledAt = syncTaskDateRepository.fetchNextSyncScheduledAt(this.logTag)

        // postValue is used because this runs off the main thread, and several posts made before
        // the main thread handles them collapse into the last one.
        statusLiveData.postValue(
            TaskStatusModel(
                lastSuccessfulRun = lastUpdateAt,
                lastRun = lastSyncAttemptAt,
                nextRun = nextSyncScheduledAt,
                state = taskState
            )
        )
    }

    override fun stop() {
        syncWatcher.stop()
        super.stop()
    }

    private fun observeSyncMetaData(searchListsDao: SearchListsDao) {
        val liveSyncMetaData = searchListsDao.getLiveSyncMetaData()
        this.statusLiveData.addSource(liveSyncMetaData) {
            // Null metadata is ignored, so lastRetrievedOn keeps its previous value.
            it?.let { metaData ->
                lastRetrievedOn = metaData.retrievedOn
                // Re-publishes the current state so the last-successful date refreshes even when
                // progress has not changed.
                launch {
                    stateMutex.withLock { handleSyncStatus() }
                }
            }
        }
    }

    private fun observeSyncStatus() {
        statusLiveData.addSource(syncWatcher.searchListsSyncStatus) {
            progressStatus = it
            launch {
                stateMutex.withLock { handleSyncStatus() }
            }
        }
    }

    override fun clear() {
        stop()
    }

    override val type: TaskType get() {
        return TaskType.SEARCH_LIST
    }

    override val overallType: TaskOverallType get() {
        return TaskOverallType.DOWNLOAD
    }

    override val status: LiveData<TaskStatusModel> get() {
        // Each read returns a new LiveData that drops consecutive values equal by equals.
        return statusLiveData.distinctUntilChanged()
    }

    override fun isCapableOfSyncNow(): Boolean {
        return true
    }

    override fun syncNow() {
        // The same tag keys error logs, run dates and the restart request.
        restartTask(this.logTag)
    }

    override val syncLog: LiveData<List<SyncErrorLogModel>> get() {
        return syncErrorLogRepository.getLogsByTag(this.logTag)
    }

    override fun isCapableOfShowErrorLog(): SyncLogAvailability {
        // isEnabled is taken directly from countLogsByTag for this tag.
        return SyncLogAvailability(
            isVisible = true,
            isEnabled = syncErrorLogRepository.countLogsByTag(this.logTag)
        )
    }

    override fun isCapableOfShowLog(): Boolean {
        return false
    }
}
