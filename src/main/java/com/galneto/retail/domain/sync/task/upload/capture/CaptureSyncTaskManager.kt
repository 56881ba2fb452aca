/*
 * Turns WorkManager status for capture upload work into a LiveData of CaptureWorkModel.
 * getWorkStatus watches all work under one tag, narrows unfinished work to the requested capture
 * types through workRepository, and records each state and attempt count. It then calls
 * runSyncTask, which maps the collected states to Failed, Finished or Pending and fills run times
 * from SyncTaskDateRepository. lastRun, nextRun, runAttemptCount and workStateMap persist across
 * emissions, so createModel reports whatever the latest fetch or clear left.
 */
package com.galneto.retail.domain.sync.task.upload.capture

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import com.galneto.retail.data.capture.shared.CaptureDataType
import com.galneto.retail.domain.capture.work.upload.CaptureUploadWorker
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.work.WorkRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class CaptureSyncTaskManager(
    private val workManager: WorkManager,
    internal val workRepository: WorkRepository,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    private var nextRun: String? = null
    private var lastRun: String? = null
    internal var runAttemptCount: Int = 0
    private val failedStates = setOf(State.FAILED, State.BLOCKED, State.CANCELLED)
    private val activeStates = setOf(State.RUNNING, State.ENQUEUED)

    /**
     * Entries are only added or overwritten in this class, so a work id keeps its last seen state
     * across later emissions.
     */
    @VisibleForTesting val workStateMap = HashMap<UUID, State>()
    private val workerTag = "UPLOAD_CAPTURE_TAG"

    /**
     * A failed state outranks an active one: for example, {RUNNING, FAILED} gives Failed. An empty
     * map has no active state, so it gives Finished.
     */
    internal suspend fun runSyncTask(): CaptureWorkModel {
        return when {
            workStateMap.values.any { it in failedStates } -> {
                fetchLastRun()
                createModel(TaskState.Failed)
            }
            workStateMap.values.none { it in activeStates } -> {
                clearRunTimes()
                createModel(TaskState.Finished)
            }
            else -> {
                fetchLastRun()
                // Active work with no recorded attempt is reported as Failed, with nextRun set to
                // "-" in place of a fetched time.
                if (runAttemptCount <= 0) {
                    nextRun = "-"
                    createModel(TaskState.Failed)
                }
                else {
                    fetchNextRun()
                    createModel(TaskState.Pending)
                }
            }
        }
    }

    private suspend fun fetchLastRun() {
        lastRun = syncTaskDateRepository.fetchLastSyncRunAttempt(workerTag)
    }

    private suspend fun fetchNextRun() {
        nextRun = syncTaskDateRepository.fetchNextRunTimeForMultipleWorkers(workerTag)
    }

    private fun clearRunTimes() {
        lastRun = null
        nextRun = null
    }

    internal fun createModel(state: TaskState): CaptureWorkModel {
        return CaptureWorkModel(
                lastRun = lastRun,
                nextRun = nextRun,
                state = state
        )
    }

    @SuppressLint("RestrictedApi")
    fun getWorkStatus(vararg types: CaptureDataType): LiveData<CaptureWorkModel> {
        val workInfosByTagLiveData = workManager.getWorkInfosByTagLiveData(workerTag)
        return workInfosByTagLiveData.switchMap { workInfos ->
            liveData(defaultDispatcher) {
                if (workInfos.isEmpty()) {
                    emit(createModel(TaskState.Finished))
                    return@liveData
                }

                // Succeeded work is ignored. If every work info succeeded, the list below is empty
                // and the result is Finished.
                val notSucceeded = workInfos.filter { it.state != State.SUCCEEDED }
                val idStrings = notSucceeded.map { it.id.toString() }

                if (idStrings.isEmpty()) {
                    emit(createModel(TaskState.Finished))
                    return@liveData
                }

                val workIdLists = arrayListOf<List<String>>()

                // Builds one id list per requested type, in vararg order, by matching the type
                // name stored in each spec's input.
                types.forEach { type ->
                    val ids = workRepository.getWorkIdsForPredicateFromWorkSpec(idStrings) { spec ->
                        CaptureUploadWorker.readCaptureType(spec.input) == type.name
                    }
                    workIdLists.add(ids)
                }

                workIdLists.forEach { workIds ->
                    workInfos.filter { workIds.contains(it.id.toString()) }
                        .forEach {
                            workStateMap[it.id] = it.state
                            // Each matched work overwrites this value, so the last work iterated
                            // decides it.
                            runAttemptCount = it.runAttemptCount
                        }
                    // Emits once per type, after that type's states are merged. Later emissions
                    // still include earlier types' states, and distinctUntilChanged drops repeated
                    // models.
                    emit(runSyncTask())
                }
            }
        }.distinctUntilChanged()
    }
}
