package app.galteria

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.dramenix.ReceivedShipmentListMapper
import app.shipment3.GalteRiaDao
import app.sync.tasks.ElapsedTimeFormatter
import app.sync.tasks.SyncLogState
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.HashMap
import java.util.UUID

class GalteRiaUploader(
        workManager: WorkManager,
        private val syncTaskDateRepository: ElapsedTimeFormatter,
        private val localGalteRiaDao: GalteRiaDao,
        private val logRepository: ReceivedShipmentListMapper,
        private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncLogState {
    private val uploadTag = "UPLOAD_RECEIVED_SHIPMENTS_TAG"
    private val failedOrCancelledStates = setOf(
            WorkInfo.State.FAILED,
            WorkInfo.State.CANCELLED
    )
    private val runningOrEnqueuedStates = setOf(
            WorkInfo.State.RUNNING,
            WorkInfo.State.ENQUEUED
    )

    /**
     * Keyed by work id, so a later update for the same work replaces its state; entries are never
     * removed, so each verdict sees every id seen so far.
     */
    private val workStates = HashMap<UUID, WorkInfo.State>()
    private var primaryId: String? = null
    private var secondaryId: String? = null
    private var pendingCount: Int = 0

    // Observes the upload work by tag and maps each change of the work infos to a task status.
    private val workInfoLiveData = workManager.getWorkInfosByTagLiveData(uploadTag).switchMap { workInfo ->
        liveData(defaultDispatcher) {
            // An empty list leaves the ids as they were rather than resetting them.
            if (workInfo.isEmpty()) {
                // no work in background
                emit(buildResult(TaskStatus.DoneState.instance))
            } else {
                workInfo.forEach {
                    workStates[it.id] = it.state
                    // Each item overwrites this, so the run attempt count of the last work info in
                    // the list wins.
                    pendingCount = it.runAttemptCount
                }
                emit(syncByState())
            }
        }
    }

    /**
     * Checks run in priority order: one failed or cancelled work yields Idle (failed) even while
     * others run, and running or enqueued outranks blocked.
     */
    private suspend fun syncByState(): TaskStatusModel {
        // Case 1: check if any work is failed or cancelled
        if (workStates.any { it.value in failedOrCancelledStates }) {
            fetchPrimaryId()
            return buildResult(TaskStatus.IdleState.instance)
        }
        // Case 2: check if any work is enqueued or running
        if (workStates.any { it.value in runningOrEnqueuedStates }) {
            return uploadIfReady()
        }
        // Case 3: check if any work is blocked.
        if (workStates.any { it.value == WorkInfo.State.BLOCKED }) {
            fetchPrimaryId()
            return buildResult(TaskStatus.IdleState.instance)
        }
        // case 4: if work state is anything else upload is in succeeded state.
        resetIds()
        return buildResult(TaskStatus.DoneState.instance)
    }

    private suspend fun fetchPrimaryId() {
        primaryId = syncTaskDateRepository.formatStartDate(uploadTag)
    }

    private suspend fun fetchSecondaryId() {
        secondaryId = syncTaskDateRepository.formatEndDate(uploadTag)
    }

    private suspend fun uploadIfReady(): TaskStatusModel {
        fetchPrimaryId()
        // Pending local shipments keep the status Idle; with none left it is reported as
        // Cancelled.
        return if (localGalteRiaDao.count() > 0) buildResult(TaskStatus.IdleState.instance)
        else {
            if (pendingCount > 0) {
                fetchSecondaryId()
            } else secondaryId = "-"
            buildResult(TaskStatus.CancelledState.instance)
        }
    }

    private fun resetIds() {
        primaryId = null
        secondaryId = null
    }

    private fun buildResult(state: TaskStatus) = TaskStatusModel(
            null, primaryId,
            secondaryId,
            state
    )


    override fun getSyncLogMessages() = logRepository.items

    /**
     * Consecutive equal status models are delivered only once.
     */
    override fun getSyncLogStatus() = workInfoLiveData.distinctUntilChanged()

    override fun isSyncLogEnabled() = true

    override fun isSyncLogActive() = false

    override fun getSyncLogSettings(): TaskType {
        return TaskType.INCOMING_SHIPMENTS
    }
    override fun getSyncLogEvents() = TransferType.UPLOAD
}
