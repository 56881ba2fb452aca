/*
 * Turns the WorkManager state of work tagged with the upload shipment tag into a TaskStatusModel
 * stream for a sync task. Each new work list records every item's state by id and the run attempt
 * count, then computeStatus reduces those states to Failed, Finished or Pending. Along the way it
 * fetches the last and next run times from the repository. Repeated equal models are filtered out
 * before callers observe them.
 */
package com.galneto.retail.domain.sync.task.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class OutgoingShipmentSyncTask(
    workManager: WorkManager,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : SyncTask {


    private var nextRunTime: String? = null
    private var lastSyncRunAttempt: String? = null
    /**
     * Holds the count of the last WorkInfo in the most recent list, not a sum or maximum.
     */
    internal var runAttemptCount = 0
    private val workerTag = "UPLOAD_SHIPMENT_TAG"
    private val failedOrBlockedStates = setOf(
        WorkInfo.State.FAILED,
        WorkInfo.State.BLOCKED,
        WorkInfo.State.CANCELLED
    )
    private val runningOrEnqueuedStates = setOf(
        WorkInfo.State.RUNNING,
        WorkInfo.State.ENQUEUED
    )
    /**
     * Entries are never removed here, so a work id missing from a later list keeps its old state
     * and still counts in computeStatus.
     */
    internal val workInfoStates: HashMap<UUID, WorkInfo.State> = hashMapOf()

    /**
     * Each new list replaces the previous inner source. The block runs on defaultDispatcher
     * because computeStatus suspends on repository calls.
     */
    private val statusLiveData = workManager.getWorkInfosByTagLiveData(workerTag).switchMap { workInfoList ->
        liveData(defaultDispatcher) {
            // The empty case reports Finished with the cached run times, which are not cleared
            // here.
            if (workInfoList.isEmpty()) {
                emit(toStatusModel(TaskState.Finished))
            } else {
                workInfoList.forEach { workInfo ->
                    workInfoStates[workInfo.id] = workInfo.state
                    runAttemptCount = workInfo.runAttemptCount
                }
                emit(computeStatus())
            }
        }
    }

    override val status: LiveData<TaskStatusModel>
        get() = statusLiveData.distinctUntilChanged()

    internal suspend fun computeStatus(): TaskStatusModel {
        // Failure wins over activity: one FAILED and one RUNNING item give Failed.
        return if (workInfoStates.values.any { it in failedOrBlockedStates }) {
            loadLastRunAttempt()
            toStatusModel(TaskState.Failed)
        } else if (workInfoStates.values.none { it in runningOrEnqueuedStates }) {
            clearRunTimes()
            toStatusModel(TaskState.Finished)
        } else {
            loadLastRunAttempt()
            // Active work with no earlier attempt is reported as Failed with next run "-". One or
            // more attempts give Pending with a fetched next run time.
            if (runAttemptCount > 0) {
                loadNextRunTime()
                toStatusModel(TaskState.Pending)
            } else {
                nextRunTime = "-"
                toStatusModel(TaskState.Failed)
            }
        }
    }

    private suspend fun loadLastRunAttempt() {
        lastSyncRunAttempt = syncTaskDateRepository.fetchLastSyncRunAttempt(workerTag)
    }

    private suspend fun loadNextRunTime() {
        nextRunTime = syncTaskDateRepository.fetchNextRunTimeForMultipleWorkers(workerTag)
    }

    private fun clearRunTimes() {
        lastSyncRunAttempt = null
        nextRunTime = null
    }

    // The first model property keeps its default value.
    private fun toStatusModel(state: TaskState): TaskStatusModel {
        return TaskStatusModel(
            lastRun = lastSyncRunAttempt,
            nextRun = nextRunTime,
            state = state
        )
    }

    override val overallType: TaskOverallType
        get() = TaskOverallType.UPLOAD

    override val type: TaskType
        get() = TaskType.OUTGOING_SHIPMENTS

    override fun isCapableOfSyncNow(): Boolean =
        false

    override fun isCapableOfShowLog(): Boolean =
        false

}
