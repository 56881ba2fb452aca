/*
 * Turns the article repository's sync state flow into a status stream for the ARTICLES download
 * task. Observation starts in the constructor. Each repository state is mapped to a TaskState, and
 * publishStatus then adds the last-attempt and next-scheduled times from the date repository in a
 * coroutine and posts the combined TaskStatusModel. Failures found when the repository goes idle
 * are also written to the error log repository under the shared tag, which also feeds error-log
 * availability and syncLog. syncNow does not sync here; it passes the tag to the restartTask
 * callback.
 */
package com.galneto.retail.domain.sync.task.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.asLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.R
import app.article6.ArticleRepository
import app.article6.SyncController.SyncInfo
import app.article6.SyncController.SyncState
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import app.task2.TaskLog
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Date

/**
 * formatDateTime receives epoch milliseconds and returns display text. defaultDispatcher is handed
 * to the scoped base class and is IO unless overridden.
 */
internal class DalbeDorTask(
    private val articleRepository: ArticleRepository,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val formatDateTime: (Long) -> String,
    private val restartTask: (String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher), SyncTask {

    /**
     * Keys the date lookups, error log entries and restart requests, so changing it detaches this
     * task from records stored under the old value.
     */
    private val tag: String = "ARTICLE_SYNC"

    /**
     * Its sources, and so the asLiveData collection of repository state, are only active while
     * status has an active observer.
     */
    private val statusLiveData = MediatorLiveData<TaskStatusModel>()

    init {
        // Initializers run in declaration order, so this must stay below tag and statusLiveData or
        // the callback would see them uninitialized.
        observeState()
    }

    private fun observeState() {
        val stateLiveData = articleRepository.state.asLiveData()

        statusLiveData.addSource(stateLiveData) { state ->

            when (state) {
                is SyncState.NotReadyState,
                is SyncState.ActiveSyncState.FailedState -> {
                    publishStatus(
                        state = TaskState.Failed
                    )
                }
                is SyncState.IdleState -> {
                    // Runs in the task's own scope so clearCache and insertLog stay off the
                    // main-thread observer callback.
                    launch {

                        // Called on every Idle emission; the returned exit status of the last
                        // synchronization decides the branch below.
                        val info: SyncInfo = articleRepository.clearCache()
                        // For example, not ready with UNKNOWN gives Pending, not ready with any
                        // other status logs and gives Failed, ready with SUCCESS or UNKNOWN gives
                        // Finished, and ready with anything else logs and gives Failed.
                        when {
                            state.isReady.not() -> {
                                // While not ready, UNKNOWN is treated as no attempt yet and shown
                                // as Pending rather than as an error.
                                if (info.exitStatusLastSynchronization != SyncInfo.ExitStatus.UNKNOWN) {
                                    syncErrorLogRepository.insertLog(
                                        SyncErrorLogModel(
                                            tag,
                                            info.exitStatusLastSynchronization.name,
                                            "Article sync task failed because article-repository is idle. It is not ready to serve as initial sync is not completed",
                                            Throwable().stackTraceToString()
                                        )
                                    )
                                    publishStatus(state = TaskState.Failed)
                                } else {
                                    publishStatus(state = TaskState.Pending)
                                }
                            }
                            info.exitStatusLastSynchronization == SyncInfo.ExitStatus.SUCCESS ||
                                    info.exitStatusLastSynchronization == SyncInfo.ExitStatus.UNKNOWN -> {
                                // The finish time is the current clock, not a time read from the
                                // repository.
                                publishStatus(state = TaskState.Finished, Date())
                            }
                            else -> {
                                syncErrorLogRepository.insertLog(
                                    SyncErrorLogModel(
                                        tag,
                                        info.exitStatusLastSynchronization.name,
                                        "Article sync task failed with error state.",
                                        Throwable().stackTraceToString()
                                    )
                                )
                                publishStatus(state = TaskState.Failed)
                            }
                        }
                    }
                }
                is SyncState.ActiveSyncState.PreparingState -> {
                    publishStatus(
                        state = TaskState.Running(text = R.string.synctasks_general_taskstatus_synchronizing)
                    )
                }
                is SyncState.ActiveSyncState.DownloadingState -> {
                    // Download progress goes through a separate method that picks the text by
                    // speed.
                    showDownloadProgress(state)
                }
                is SyncState.ActiveSyncState.IndexingState -> {
                    publishStatus(
                        state = TaskState.Running(text = R.string.synctasks_general_taskstatus_optimizing)
                    )
                }
                is SyncState.ActiveSyncState.CompletedState -> {
                    publishStatus(state = TaskState.Finished, Date())
                }
            }
        }
    }

    private fun showDownloadProgress(state: SyncState.ActiveSyncState.DownloadingState) {
        // Both branches pass progress as the string argument; only the resource text differs.
        if (state.isSlow) {
            publishStatus(
                state = TaskState.Running(
                    text =
                    R.string.synctasks_general_taskstatus_synchronizing_slow,
                    arg =
                    state.progress
                )
            )
        } else {
            publishStatus(
                state = TaskState.Running(
                    text =
                    R.string.synctasks_general_taskstatus_synchronizing_percentage,
                    arg =
                    state.progress
                )
            )
        }
    }

    private fun publishStatus(
        state: TaskState,
        date: Date? = null
    ) {
        launch {
            // Only Finished calls pass a date, so every other state shows "-" as the last
            // successful run.
            val updatedDate = date?.let { formatDateTime(date.time) } ?: "-"
            val lastSyncRunAttemptTime = syncTaskDateRepository.fetchLastSyncRunAttempt(tag)
            val nextSyncTime = syncTaskDateRepository.fetchNextSyncScheduledAt(tag)
            // postValue is used because this runs on the coroutine's dispatcher rather than the
            // main thread.
            statusLiveData.postValue(
                TaskStatusModel(
                    lastSuccessfulRun = updatedDate,
                    lastRun = lastSyncRunAttemptTime,
                    nextRun = nextSyncTime,
                    state = state
                )
            )
        }
    }

    override fun clear() {
        // Clearing the task delegates to the base scope's stop().
        stop()
    }

    override val overallType: TaskOverallType = TaskOverallType.DOWNLOAD

    override fun isCapableOfSyncNow() = true

    override fun syncNow() {
        // The restart is requested through the callback with this task's tag.
        restartTask.invoke(tag)
    }

    override fun isCapableOfShowLog() = false

    override val taskLog: LiveData<List<TaskLog>>
        get() = super.taskLog

    override val type: TaskType = TaskType.ARTICLES

    override val status: LiveData<TaskStatusModel>
        get() = statusLiveData.distinctUntilChanged()

    override fun isCapableOfShowErrorLog(): SyncTask.SyncLogAvailability {
        // The entry is always visible and enabled according to countLogsByTag for this tag.
        return SyncTask.SyncLogAvailability(
            isVisible = true,
            isEnabled = syncErrorLogRepository.countLogsByTag(tag)
        )
    }

    override val syncLog: LiveData<List<SyncErrorLogModel>>
        get() = syncErrorLogRepository.getLogsByTag(tag)
}
