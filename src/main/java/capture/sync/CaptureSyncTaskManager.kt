/*
 * Turns the WorkManager entries tagged UPLOAD_CAPTURE_TAG into CaptureWorkModel values for the
 * caller's event types. observeUploadWork runs a liveData block on defaultDispatcher for each new
 * entry list. The block drops succeeded work, keeps the ids whose worker input matches a requested
 * type, and fills workInfoMap and retryCount. It then emits runSyncCycle's result. runSyncCycle
 * reads that state and sets lastTaskId and lastTaskDate through the formatter, and buildSyncResult
 * copies them into the model, so these fields are mutable state shared by all calls on one
 * instance.
 */
package capture.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.capture3.EventType2 as EventType
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.work.WorkInfoRepository
import com.galneto.retail.domain.capture.work.upload.CaptureUploadWorker
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CaptureSyncTaskManager(
    private val workManager: WorkManager,
    private val workRepository: WorkInfoRepository,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    private var lastTaskId: String? = null
    private var lastTaskDate: String? = null
    /**
     * Holds the runAttemptCount of the last matched entry; any value above zero turns running work
     * into CancelledState.
     */
    private var retryCount = 0

    private val failedWorkStates = setOf(
        WorkInfo.State.FAILED,
        WorkInfo.State.BLOCKED,
        WorkInfo.State.CANCELLED
    )
    private val runningWorkStates = setOf(
        WorkInfo.State.RUNNING,
        WorkInfo.State.ENQUEUED
    )

    /**
     * Maps work id to state for the ids matched in the current emission; refilled by
     * observeUploadWork and read by runSyncCycle.
     */
    val workInfoMap = hashMapOf<UUID, WorkInfo.State>()

    private val uploadTag = "UPLOAD_CAPTURE_TAG"

    /**
     * Failed, blocked or cancelled work wins over running work, so any such entry makes the result
     * Idle. workInfoMap holds only the current emission's entries.
     */
    private suspend fun runSyncCycle(): CaptureWorkModel {

        if (workInfoMap.isNotEmpty() && workInfoMap.values.any { it in failedWorkStates }) {
            loadLastTaskId()
            return buildSyncResult(TaskStatus.IdleState.instance)
        }

        // Reached only when no entry has failed. Example: one ENQUEUED entry with retryCount 2
        // gives CancelledState with the formatted end date, while retryCount 0 gives IdleState
        // with the date "-".
        if (workInfoMap.isNotEmpty() && workInfoMap.values.any { it in runningWorkStates }) {
            when (retryCount > 0) {
                true -> {
                    loadLastTaskId()
                    loadLastTaskDate()
                    return buildSyncResult(TaskStatus.CancelledState.instance)
                }
                else -> {
                    loadLastTaskId()
                    lastTaskDate = "-"
                    return buildSyncResult(TaskStatus.IdleState.instance)
                }
            }
        }

        // Succeeded work is removed before the map is filled, and every other state is in one of
        // the two sets, so this is reached only when the map is empty.
        clearLastState()
        return buildSyncResult(TaskStatus.DoneState.instance)
    }

    private suspend fun loadLastTaskId() {
        lastTaskId = syncTaskDateRepository.formatStartDate(uploadTag)
    }

    private suspend fun loadLastTaskDate() {
        lastTaskDate = syncTaskDateRepository.formatEndDate(uploadTag)
    }

    private fun clearLastState() {
        lastTaskId = null
        lastTaskDate = null
    }

    /**
     * Reads whatever lastTaskId and lastTaskDate hold at call time, so the early Done emissions in
     * observeUploadWork reuse values left by an earlier cycle.
     */
    private fun buildSyncResult(status: TaskStatus): CaptureWorkModel {
        return CaptureWorkModel(null, lastTaskId, lastTaskDate, status)
    }

    fun observeUploadWork(vararg types: EventType): LiveData<CaptureWorkModel> {
        // switchMap discards the previous liveData block whenever WorkManager sends a new list,
        // and distinctUntilChanged skips a model equal to the last one sent.
        return workManager.getWorkInfosByTagLiveData(uploadTag)
            .switchMap { workInfoList ->
                liveData(context = defaultDispatcher) {
                    if (workInfoList.isEmpty()) {
                        emit(buildSyncResult(TaskStatus.DoneState.instance))
                        return@liveData
                    }

                    //filter for only not success tasks
                    val notSucceededWorkIds = workInfoList
                        .filter { it.state != WorkInfo.State.SUCCEEDED }
                        .map { it.id.toString() }

                    //all tasks are successful when state not found in notSucceededWorkIds
                    if (notSucceededWorkIds.isEmpty()) {
                        emit(buildSyncResult(TaskStatus.DoneState.instance))
                        return@liveData
                    }

                    //filter work info id by the requested event types
                    val eventWorkIds = types.map { eventType ->
                        workRepository.filterWorkSpecs(
                            notSucceededWorkIds
                        ) { model ->
                            return@filterWorkSpecs CaptureUploadWorker.readCaptureType(model.input) == eventType.name
                        }
                    }
                    // eventWorkIds holds one id list per requested type. The map is cleared once
                    // per emission, not once per type, so with two types the second runSyncCycle
                    // sees the entries of both.
                    workInfoMap.clear()
                    eventWorkIds.forEach { ids ->
                        val workInfo = workInfoList.filter { it.id.toString() in ids }
                        workInfo.forEach {
                            workInfoMap[it.id] = it.state
                            // Overwritten for each entry, so the last matched entry's attempt
                            // count decides.
                            retryCount = it.runAttemptCount
                        }
                        // Emits one model per requested type, so a single type, as the sync tasks
                        // pass, gives one model per emission.
                        emit(runSyncCycle())
                    }
                }
            }.distinctUntilChanged()
    }
}
