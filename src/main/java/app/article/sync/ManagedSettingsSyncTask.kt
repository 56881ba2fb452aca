package app.article.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.settings2.SettingsRepository
import app.sync.SyncErrorLogModel
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.sync.tasks.SyncLogState
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Represents the synchronization service for managed settings data.
 * Monitors the status of sync work, logs sync errors, and provides sync-related information.
 *
 * @property workManager Handles the scheduling and monitoring of background work.
 * @property settingsRepository Provides access to settings data.
 * @property syncTaskDateRepository Provides access to formatted synchronization dates.
 * @property syncErrorLogRepository Manages the storage and retrieval of sync error logs.
 * @property restartTask Restarts a sync task identified by its tag.
 * @property defaultDispatcher Used for executing work (default: [Dispatchers.Default]).
 * @constructor Initializes the sync service and starts monitoring the sync work status.
 * @implements app.sync.tasks.SyncLogState
 */
class ManagedSettingsSyncTask(
    workManager: WorkManager,
    private val settingsRepository: SettingsRepository,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val syncErrorLogRepository: SyncErrorLogRepository,
    private val restartTask: (String) -> Unit,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : SyncLogState {

    private var retryCount: Int = 0
    private var lastWorkState: WorkInfo.State? = null
    private val failedStates = setOf(WorkInfo.State.FAILED, WorkInfo.State.BLOCKED, WorkInfo.State.CANCELLED)
    private val syncTag = "SYNC_SETTINGS_TAG"
    override fun isSyncLogEnabled() =
        false

    /**
     * Monitors sync work information and emits task status updates as LiveData.
     */
    private val syncInfoLiveData = workManager.getWorkInfosByTagLiveData(syncTag).switchMap {
        // switchMap cancels this block when WorkManager posts a new list, so only the latest list
        // is processed. An empty list emits nothing.
        liveData(defaultDispatcher) {
            // One status is emitted per unfinished WorkInfo under the tag, so a run cancelled by a
            // restart is skipped; with none unfinished, only the last one in the list is emitted.
            for (workInfo in it.filterNot { info -> info.state.isFinished }.ifEmpty { it.takeLast(1) }) {
                // handleSyncState reads these fields rather than parameters, so they must be set
                // before it is called.
                lastWorkState = workInfo.state
                retryCount = workInfo.runAttemptCount
                emit(handleSyncState())
            }
        }
    }

    override fun onSyncStarted() {
        // This restarts work under the same tag that syncInfoLiveData observes.
        restartTask(syncTag)
    }

    /**
     * Handles the state of the sync work and constructs the appropriate sync result.
     *
     * @return The result as a [TaskStatusModel].
     */
    private suspend fun handleSyncState(): TaskStatusModel {
        return when {
            // Failed states are checked first, so they log an error even if the settings have
            // never synced.
            lastWorkState in failedStates -> {
                logSyncError(lastWorkState!!.name, "Sync task failed with error state.")
                buildSyncResult(TaskStatus.IdleState.instance)
            }

            lastWorkState == WorkInfo.State.RUNNING -> buildSyncResult(TaskStatus.CancelledState.instance)

            // The cast throws if the stored setting is not a Long. This branch is reached only
            // when the state is neither failed nor running.
            settingsRepository.getSettingValue(Settings.SettingsLastSynced) as Long == -1L &&
                    lastWorkState == WorkInfo.State.ENQUEUED -> {
                // A run attempt count above zero means the work has already started at least once,
                // so no constraint error is logged.
                if (retryCount > 0) {
                    buildSyncResult(TaskStatus.CancelledState.instance)
                } else {
                    logSyncError(
                        "Constraints are not met (probably offline)",
                        " Constraints are not met (probably offline)"
                    )
                    // hasNoEnd makes the end date "-" instead of a formatted duration.
                    buildSyncResult(TaskStatus.IdleState.instance, hasNoEnd = true)
                }
            }

            else -> buildSyncResult(TaskStatus.DoneState.instance)
        }
    }

    /**
     * Logs a sync error into the repository.
     *
     * @param title The title of the error.
     * @param errorMessage Detailed error message.
     */
    private suspend fun logSyncError(title: String, errorMessage: String) {
        syncErrorLogRepository.insertLog(
            SyncErrorLogModel(
                syncTag,
                title,
                errorMessage,
                Throwable().stackTraceToString()
            )
        )
    }

    override fun getSyncLogSettings(): TaskType =
        TaskType.MANAGED_SETTINGS

    override fun getSyncLogEvents(): TransferType =
        TransferType.DOWNLOAD

    override fun isSyncLogActive() =
        true

    override fun getSyncLogAvailability() =
        SyncLogState.SyncLogAvailability(true, syncErrorLogRepository.countLogsByTag(syncTag))

    override fun getSyncLogProgress() =
        syncErrorLogRepository.getLogsByTag(syncTag)

    /**
     * Each read wraps the source in a new LiveData that skips equal consecutive values.
     */
    override fun getSyncLogStatus(): LiveData<TaskStatusModel> =
        syncInfoLiveData.distinctUntilChanged()

    /**
     * Builds the sync result using the provided state and optional end date information.
     *
     * @param state The [TaskStatus] of the sync.
     * @param hasNoEnd Indicates if the sync has no defined end date.
     * @return A [TaskStatusModel] containing the sync result.
     */
    private suspend fun buildSyncResult(state: TaskStatus, hasNoEnd: Boolean = false) =
        TaskStatusModel(
            null, syncTaskDateRepository.formatStartDate(syncTag),
            if (hasNoEnd) "-" else syncTaskDateRepository.formatDurationIfLong(syncTag),
            state
        )
}
