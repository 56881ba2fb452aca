/*
 * Derives an upload status for work tagged with a fixed tag from WorkManager's info list. For
 * every new list, switchMap starts a liveData block on the given dispatcher. That block rebuilds
 * an id-to-state map and then picks IdleState, CancelledState or DoneState. Sync and upload dates
 * are fetched from the formatter or cleared, depending on the branch, and they persist in fields
 * between emissions. The resulting model is exposed with consecutive duplicates removed.
 */
package app.galteria

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.sync.tasks.ElapsedTimeFormatter
import app.sync.tasks.SyncLogState
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class ShipmentUploadTask(
    workManager: WorkManager,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : SyncLogState {

    private val workTag = "UPLOAD_SHIPMENT_TAG"

    /**
     * Any work in failedStates outranks work in runningStates in syncIfPending.
     */
    private val failedStates = setOf(
        WorkInfo.State.FAILED,
        WorkInfo.State.BLOCKED,
        WorkInfo.State.CANCELLED
    )

    private val runningStates = setOf(
        WorkInfo.State.RUNNING,
        WorkInfo.State.ENQUEUED
    )

    /**
     * Only the liveData block writes this map, and it clears the map before each rebuild.
     */
    private val workInfoMap = hashMapOf<UUID, WorkInfo.State>()

    /**
     * These fields persist across emissions, and buildResult always reads their current values.
     */
    private var pendingCount = 0
    private var lastSyncDate: String? = null
    private var lastUploadDate: String? = null

    private val stateLiveData: LiveData<TaskStatusModel>

    init {
        val workInfoLiveData = workManager.getWorkInfosByTagLiveData(workTag)
        stateLiveData = workInfoLiveData.switchMap { workInfoList ->
            liveData(context = defaultDispatcher) {
                when {
                    workInfoList.isEmpty() -> {
                        // An empty list keeps whatever dates were stored earlier, because nothing
                        // here clears them.
                        emit(buildResult(TaskStatus.DoneState.instance))
                    }

                    else -> {
                        // The map is rebuilt from the current list, so ids no longer in the list
                        // are dropped. pendingCount ends as the last item's
                        // runAttemptCount.
                        workInfoMap.clear()
                        workInfoList.forEach { workInfo ->
                            workInfoMap[workInfo.id] = workInfo.state
                            pendingCount = workInfo.runAttemptCount
                        }
                        emit(syncIfPending())
                    }
                }
            }
        }
    }

    /**
     * Checks run in order: any failed entry, then an empty map, then any running or enqueued
     * entry, and finally DoneState. For example, one FAILED and one RUNNING entry give IdleState
     * with a fresh sync date.
     */
    private suspend fun syncIfPending(): TaskStatusModel {
        return when {
            workInfoMap.any { failedStates.contains(it.value) } -> {
                fetchSyncDate()
                buildResult(TaskStatus.IdleState.instance)
            }
            
            workInfoMap.isEmpty() -> {
                clearSyncState()
                buildResult(TaskStatus.DoneState.instance)
            }
            
            workInfoMap.any { runningStates.contains(it.value) } -> {
                fetchSyncDate()
                when {
                    // pendingCount comes from the last list item only. For the list [RUNNING with
                    // 0 attempts, ENQUEUED with 2 attempts] it is 2, which gives CancelledState.
                    // With the two items reversed it is 0, which gives IdleState with "-".
                    pendingCount <= 0 -> {
                        lastUploadDate = "-"
                        buildResult(TaskStatus.IdleState.instance)
                    }
                    
                    else -> {
                        fetchUploadDate()
                        buildResult(TaskStatus.CancelledState.instance)
                    }
                }
            }
            
            else -> {
                clearSyncState()
                buildResult(TaskStatus.DoneState.instance)
            }
        }
    }

    private suspend fun fetchSyncDate() {
        lastSyncDate = syncTaskDateRepository.formatStartDate(workTag)
    }
    
    private suspend fun fetchUploadDate() {
        lastUploadDate = syncTaskDateRepository.formatEndDate(workTag)
    }
    
    /**
     * This runs on the DoneState paths inside syncIfPending, so those results carry null dates.
     */
    private fun clearSyncState() {
        lastSyncDate = null
        lastUploadDate = null
    }

    private fun buildResult(status: TaskStatus): TaskStatusModel =
        TaskStatusModel(
            null, lastSyncDate,
            lastUploadDate,
            status
        )

    override fun getSyncLogEvents() = TransferType.UPLOAD
    override fun getSyncLogSettings(): TaskType = TaskType.OUTGOING_SHIPMENTS
    override fun getSyncLogStatus(): LiveData<TaskStatusModel> = stateLiveData.distinctUntilChanged()
    override fun isSyncLogEnabled(): Boolean = false
    override fun isSyncLogActive(): Boolean = false
}
