/*
 * Reports the state of background uploads of incoming shipments by watching the WorkManager jobs
 * that share one tag. Each new job list is switch-mapped into a coroutine that stores every job's
 * state by id, reduces those states to one task state, and emits it together with run times read
 * from the date repository. The run-time fields are shared mutable state that createStatus reads,
 * so each branch loads or clears them before it builds the status.
 */
package com.galneto.retail.domain.sync.task.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galneto.retail.data.shipment.db.dao.incoming.LocalGalteRiaDao
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import app.task2.TaskLog
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import app.dramenix.ReceivedShipmentListMapper as IncomingShipmentLogRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class IncomingShipmentSyncTask(
    workManager: WorkManager,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val localGalteRiaDao: LocalGalteRiaDao,
    private val logRepository: IncomingShipmentLogRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncTask {

    override val type: TaskType = TaskType.INCOMING_SHIPMENTS

    override val overallType: TaskOverallType = TaskOverallType.UPLOAD

    override fun isCapableOfSyncNow(): Boolean = false

    override fun isCapableOfShowLog() = true

    private var nextRunTime: String? = null

    private var lastRunAttempt: String? = null

    /**
     * Holds the attempt count of the last entry in the most recent list, and resolveErrorStatus
     * uses it to choose between fetching a next run time and setting "-".
     */
    internal var runAttemptCount = 0

    private val uploadTag = "UPLOAD_RECEIVED_SHIPMENTS_TAG"

    private val failedOrCancelledStates = setOf(WorkInfo.State.FAILED, WorkInfo.State.CANCELLED)

    private val runningOrEnqueuedStates = setOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED)

    /**
     * Keyed by work id, entries are added or overwritten on each emission and never removed here,
     * so a state from an earlier list still counts in determineStatus.
     */
    internal val workInfoStates: HashMap<UUID, WorkInfo.State> = hashMapOf()

    private val statusLiveData = workManager
        .getWorkInfosByTagLiveData(uploadTag)
        .switchMap { workInfoList ->
            liveData<TaskStatusModel>(defaultDispatcher) {
                // An empty list means no tagged work exists, so Finished is emitted with whatever
                // run times are currently held.
                if (workInfoList.isEmpty()) {
                    emit(createStatus(TaskState.Finished))
                } else {
                    workInfoList.forEach {
                        workInfoStates[it.id] = it.state
                        // Overwritten for each entry, so with counts 2 then 0 the field ends at 0.
                        runAttemptCount = it.runAttemptCount
                    }
                    emit(determineStatus())
                }
            }
        }

    override val taskLog: LiveData<List<TaskLog>>
        get() = logRepository.items

    /**
     * Consecutive equal statuses are dropped before observers see them.
     */
    override val status: LiveData<TaskStatusModel>
        get() = statusLiveData.distinctUntilChanged()

    private suspend fun determineStatus(): TaskStatusModel {
        return when {
            // Checked first, so one failed or cancelled entry reports Failed even while other
            // entries are still running or enqueued.
            workInfoStates.values.any { it in failedOrCancelledStates } -> {
                loadLastRunAttempt()
                createStatus(TaskState.Failed)
            }
            workInfoStates.values.any { it in runningOrEnqueuedStates } -> resolveErrorStatus()
            // Reached only when no job is failed, cancelled, running or enqueued. For example,
            // states {SUCCEEDED} give Finished, while {SUCCEEDED, BLOCKED} fall through to Failed.
            workInfoStates.values.none { it == WorkInfo.State.BLOCKED } -> {
                resetRunTimes()
                createStatus(TaskState.Finished)
            }
            else -> {
                loadLastRunAttempt()
                createStatus(TaskState.Failed)
            }
        }
    }

    private suspend fun loadLastRunAttempt() {
        lastRunAttempt = syncTaskDateRepository.fetchLastSyncRunAttempt(uploadTag)
    }

    private suspend fun loadNextRunTime() {
        nextRunTime = syncTaskDateRepository.fetchNextRunTimeForMultipleWorkers(uploadTag)
    }

    private suspend fun resolveErrorStatus(): TaskStatusModel {
        loadLastRunAttempt()
        val cannotBeUploadedShipmentList = localGalteRiaDao.getShipmentsWithErrorStatus()
        return when {
            // Any shipment with error status turns active work into Failed, even while it is still
            // running or enqueued.
            cannotBeUploadedShipmentList.isNotEmpty() -> createStatus(TaskState.Failed)
            runAttemptCount > 0 -> {
                loadNextRunTime()
                createStatus(TaskState.Pending)
            }
            else -> {
                nextRunTime = "-"
                createStatus(TaskState.Pending)
            }
        }
    }

    private fun resetRunTimes() {
        lastRunAttempt = null
        nextRunTime = null
    }

    /**
     * Copies the current run-time fields, so callers must load or reset them first.
     */
    private fun createStatus(state: TaskState) = TaskStatusModel(
        lastRun = lastRunAttempt,
        nextRun = nextRunTime,
        state = state
    )
}
