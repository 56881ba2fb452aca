/*
 * Maps each article sync state onto a task status and publishes it as LiveData for a sync log
 * view. The controller's state flow is a source of a MediatorLiveData, so states arrive only while
 * that mediator has active observers. An idle state starts a coroutine that reads clearCache's
 * result and decides between done, cancelled and idle, writing an error log on failure. Every
 * status goes through reportSyncStatus, which formats the dates off the caller's thread and uses a
 * sequence number so that a slower, older update never overwrites a newer one. Error logs are
 * stored and queried under one tag.
 */
package app.article.sync

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import app.article6.SyncController
import app.flow3.ScopedWorker
import app.resources.R
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.sync.tasks.SyncLogState
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.atomic.AtomicLong

class DalbeDorTask(
    private val articleRepository: SyncController,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val formatDateTime: (Long) -> String?,
    private val restartTask: (String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher), SyncLogState {

    /**
     * Single key shared by the error log repository, the date formatter and restartTask.
     */
    private val SYNC_TAG = "ARTICLE_SYNC"
    private val liveState = MediatorLiveData<TaskStatusModel?>()
    /**
     * Assigned per status request in call order; lastPostedSeq holds the highest one posted and is
     * read and written only under synchronized(statusSeq).
     */
    private val statusSeq = AtomicLong()
    private var lastPostedSeq = 0L

    init {
        observeArticleState()
    }

    private fun observeArticleState() {
        // NotReady and Failed both show Idle with no success time; only Completed stamps the
        // current time.
        liveState.addSource(articleRepository.state.asLiveData()) { state ->
            when (state) {
                is SyncController.SyncState.NotReadyState -> reportSyncStatus(TaskStatus.IdleState.instance, null)
                is SyncController.SyncState.IdleState -> runInitialSync(state)
                is SyncController.SyncState.ActiveSyncState.FailedState -> reportSyncStatus(TaskStatus.IdleState.instance, null)
                is SyncController.SyncState.ActiveSyncState.PreparingState -> reportSyncStatus(TaskStatus.Running(R.string.sync_status_preparing, null), null)
                is SyncController.SyncState.ActiveSyncState.DownloadingState -> reportDownloadProgress(state)
                is SyncController.SyncState.ActiveSyncState.IndexingState -> reportSyncStatus(TaskStatus.Running(R.string.sync_status_indexing, null), null)
                is SyncController.SyncState.ActiveSyncState.CompletedState -> reportSyncStatus(TaskStatus.DoneState.instance, Date())
            }
        }
    }

    /**
     * Decision table: not ready with exit status UNKNOWN gives Cancelled; not ready with any other
     * exit status logs an error and gives Idle; ready with SUCCESS or UNKNOWN gives Done at now;
     * ready with anything else logs and gives Idle.
     */
    private fun runInitialSync(state: SyncController.SyncState.IdleState) {
        launch {
            val syncInfo = articleRepository.clearCache()
            when {
                !state.isReady -> {
                    // Identity comparison works here because enum constants are singletons.
                    if (syncInfo.exitStatusLastSynchronization !== SyncController.SyncInfo.ExitStatus.UNKNOWN) {
                        saveErrorLog(syncInfo, "Article sync task failed because article-repository is idle. It is not ready to serve as initial sync is not completed")
                        reportSyncStatus(TaskStatus.IdleState.instance, null)
                    } else {
                        reportSyncStatus(TaskStatus.CancelledState.instance, null)
                    }
                }
                syncInfo.exitStatusLastSynchronization === SyncController.SyncInfo.ExitStatus.SUCCESS
                        || syncInfo.exitStatusLastSynchronization === SyncController.SyncInfo.ExitStatus.UNKNOWN -> reportSyncStatus(TaskStatus.DoneState.instance, Date())
                else -> {
                    saveErrorLog(syncInfo, "Article sync task failed with error state.")
                    reportSyncStatus(TaskStatus.IdleState.instance, null)
                }
            }
        }
    }

    private suspend fun saveErrorLog(syncInfo: SyncController.SyncInfo, safeMsg: String) {
        syncErrorLogRepository.insertLog(
            SyncErrorLogModel(
                SYNC_TAG,
                syncInfo.exitStatusLastSynchronization.name,
                safeMsg,
                Throwable().stackTraceToString()
            )
        )
    }

    private fun reportDownloadProgress(state: SyncController.SyncState.ActiveSyncState.DownloadingState) {
        // The slow flag only selects the message; progress is forwarded unchanged.
        if (state.isSlow) {
            reportSyncStatus(TaskStatus.Running(R.string.sync_status_downloading_slow, state.progress), null)
        } else {
            reportSyncStatus(TaskStatus.Running(R.string.sync_status_downloading, state.progress), null)
        }
    }

    private fun reportSyncStatus(taskStatus: TaskStatus, time: Date?) {
        // Taken before launch so the number reflects call order; if update 5 posts first and
        // update 4 finishes later, 4 is dropped because 4 is not greater than 5.
        val seq = statusSeq.incrementAndGet()
        launch {
            // Shows "-" when no success time was given.
            val lastSuccessfulRun = time?.let { formatDateTime(it.time) } ?: "-"
            val lastRun = syncTaskDateRepository.formatStartDate(SYNC_TAG)
            val nextRun = syncTaskDateRepository.formatDurationIfLong(SYNC_TAG)
            // Makes the compare and update of lastPostedSeq atomic across concurrently running
            // coroutines.
            synchronized(statusSeq) {
                if (seq > lastPostedSeq) {
                    lastPostedSeq = seq
                    liveState.postValue(TaskStatusModel(lastSuccessfulRun, lastRun, nextRun, taskStatus))
                }
            }
        }
    }

    override fun onSyncStarted() {
        restartTask(SYNC_TAG)
    }

    override fun isSyncLogEnabled() = false
    override fun getSyncLogSettings(): TaskType = TaskType.ARTICLES
    override fun getSyncLogEvents(): TransferType? = TransferType.DOWNLOAD

    override fun clear() {
        stop()
    }

    override fun getSyncLogStatus(): LiveData<TaskStatusModel?> =
        liveState.distinctUntilChanged()

    override fun isSyncLogActive() = true

    override fun getSyncLogAvailability(): SyncLogState.SyncLogAvailability =
        SyncLogState.SyncLogAvailability(true, syncErrorLogRepository.countLogsByTag(SYNC_TAG))

    override fun getSyncLogProgress() =
        syncErrorLogRepository.getLogsByTag(SYNC_TAG)
}
