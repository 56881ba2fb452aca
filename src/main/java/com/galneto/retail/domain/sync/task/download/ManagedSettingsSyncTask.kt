/*
 * Reports the sync status of the WorkManager job with a fixed tag as LiveData, and writes failures
 * to an error-log repository. Each WorkInfo list for the tag is switched into a coroutine liveData
 * block. That block stores the chosen item's state and attempt count in two shared fields, then
 * computeStatus maps them, together with the last-synced setting, to Failed, Pending or Finished.
 * buildStatus adds last and next run dates from the date repository. syncNow only passes the tag
 * to the injected restart callback.
 */
package com.galneto.retail.domain.sync.task.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ManagedSettingsSyncTask(
    workManager: WorkManager,
    private val settingsRepository: SettingsRepository,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val restartTask: (tag: String) -> Unit,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncTask {

    /**
     * One tag is used for the WorkManager query, the log entries, the date lookups, the log
     * queries and the restart call.
     */
    private val workerTag = "SYNC_SETTINGS_TAG"

    /**
     * switchMap drops the previous liveData block whenever WorkManager delivers a new list for the
     * tag.
     */
    private val statusSource = workManager
        .getWorkInfosByTagLiveData(workerTag)
        .switchMap { workInfoList ->
            liveData(defaultDispatcher) {
                // Emits one status per unfinished WorkInfo, so a run cancelled by a restart is
                // skipped; with none unfinished, only the last WorkInfo. The shared fields are
                // overwritten each time, so each emission reflects only that item.
                workInfoList.filterNot { it.state.isFinished }.ifEmpty { workInfoList.takeLast(1) }.forEach { workInfo ->
                    lastWorkState = workInfo.state
                    runAttemptCount = workInfo.runAttemptCount
                    emit(computeStatus())
                }
            }
        }

    /**
     * These fields are written only by the block above, right before computeStatus reads them, so
     * they must be set before each call.
     */
    private var lastWorkState: WorkInfo.State? = null
    private var runAttemptCount: Int = 0
    /**
     * Any of these states maps to Failed and writes a log entry on every computation.
     */
    private val finalWorkStates = setOf(
        WorkInfo.State.FAILED,
        WorkInfo.State.BLOCKED,
        WorkInfo.State.CANCELLED,
    )

    private suspend fun computeStatus(): TaskStatusModel {
        // A null state is not in the set, so it falls through to the last-synced check.
        if (lastWorkState in finalWorkStates) {
            persistErrorLog(
                lastWorkState!!.name,
                "Sync task failed with error state."
            )
            return buildStatus(TaskState.Failed)
        } else if (lastWorkState == WorkInfo.State.RUNNING) {
            return buildStatus(TaskState.Pending)
        } else {
            // Only -1L combined with ENQUEUED leads to a branch below. Any other value, or a state
            // such as SUCCEEDED or null, reports Finished.
            val status = (settingsRepository.get(Settings.SettingsLastSynced) as Long)

            if (status == -1L && lastWorkState == WorkInfo.State.ENQUEUED) {
                // For example, ENQUEUED with runAttemptCount 2 gives Pending with a real next-run
                // date. With 0 it gives Failed, a "-" next run and a new log entry.
                return if (runAttemptCount > 0) { // Worker is enqueue
                    buildStatus(TaskState.Pending, false)
                } else { // Constrain not met
                    persistErrorLog(
                        "Constraints are not met (probably offline)",
                        " Constraints are not met (probably offline)"
                    )
                    return buildStatus(TaskState.Failed, true)
                }
            } else return buildStatus(TaskState.Finished)
        }
    }

    /**
     * The stack trace comes from a fresh Throwable, so it records where this call was made, not an
     * actual exception.
     */
    private suspend fun persistErrorLog(title: String, description: String) {
        syncErrorLogRepository.insertLog(
            SyncErrorLogModel(
                workerTag,
                title,
                description,
                Throwable().stackTraceToString()
            )
        )
    }

    private suspend fun buildStatus(
        state: TaskState,
        isConstrainNotMet: Boolean = false,
    ) : TaskStatusModel {
        val lastSyncDate = syncTaskDateRepository.fetchLastSyncRunAttempt(
            workerId = workerTag
        )
        // When constraints are unmet, the next run is shown as "-" instead of being read from the
        // repository.
        val nextSyncScheduleDate = if(isConstrainNotMet) "-" else syncTaskDateRepository.fetchNextSyncScheduledAt(
            workerId = workerTag,
        )

        return TaskStatusModel(
            lastRun = lastSyncDate,
            nextRun = nextSyncScheduleDate,
            state = state
        )
    }

    override val overallType: TaskOverallType
        get() = TaskOverallType.DOWNLOAD

    /**
     * Each read of this property returns a new wrapper. It drops a status that is equal to the one
     * just before it.
     */
    override val status: LiveData<TaskStatusModel>
        get() = statusSource.distinctUntilChanged()

    override fun isCapableOfSyncNow(): Boolean {
        return true
    }

    override fun syncNow() {
        restartTask(workerTag)
    }

    override val syncLog: LiveData<List<SyncErrorLogModel>>
        get() = syncErrorLogRepository.getLogsByTag(workerTag)

    override val type: TaskType
        get() = TaskType.MANAGED_SETTINGS

    override fun isCapableOfShowLog(): Boolean {
        return false
    }

    /**
     * The button is always visible. Whether it is enabled comes from the repository's count for
     * this tag.
     */
    override fun isCapableOfShowErrorLog(): SyncTask.SyncLogAvailability {
        return SyncTask.SyncLogAvailability(
            isVisible = true,
            isEnabled = syncErrorLogRepository.countLogsByTag(workerTag)
        )
    }
}
