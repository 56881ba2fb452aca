/*
 * Reports the sync status of queued team-count message uploads by merging two live feeds: the
 * WorkManager work infos for one tag and the DAO's queued message count. When either feed emits, a
 * coroutine stores the latest value in a shared field and recomputes the state. The result is
 * posted together with last-run and next-run dates read from the date repository for the same tag.
 * Both sources are registered in init, and observers read the status through a filter that drops
 * repeated values.
 */
package com.galneto.retail.domain.sync.task.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.work.WorkInfo.State
import androidx.work.WorkManager
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import queuedmessage.QueuedMessageDao as QueuedMessagesDao
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TeamCountSyncTask(
    workManager: WorkManager,
    queuedMessageDao: QueuedMessagesDao,
    private val syncTaskDateRepository: SyncTaskDateRepository,
    private val restartTask: (String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher), SyncTask {

    override val overallType = TaskOverallType.UPLOAD
    override val type = TaskType.TEAM_COUNT_MESSAGES

    private val statusLiveData = MediatorLiveData<TaskStatusModel>()

    private var queuedMessageCount = 0
    private var workState: State? = null
    /**
     * Work in any of these states is reported as Failed, whatever the queued count.
     */
    private val stoppedStates = setOf(
        State.FAILED,
        State.BLOCKED,
        State.CANCELLED
    )

    private val workTag = "TC2_MESSAGES_SYNC"

    init {
        observeWorkInfo(workManager)
        observeQueuedCount(queuedMessageDao)
    }

    private suspend fun updateStatus() {
        // Branch order matters: stopped states win, then RUNNING. A count of 3 with ENQUEUED work
        // gives Pending with no next run. A count of 0 with ENQUEUED work, SUCCEEDED work, or no
        // work info yet (null) all give Finished.
        when {
            workState in stoppedStates -> postStatus(TaskState.Failed, false)
            workState == State.RUNNING -> postStatus(TaskState.Pending, false)
            queuedMessageCount > 0 && workState == State.ENQUEUED -> postStatus(
                TaskState.Pending,
                true
            )
            else -> postStatus(TaskState.Finished, false)
        }
    }

    private suspend fun postStatus(state: TaskState, isConstrainNotMet: Boolean) {
        val lastSyncRunAttempt = syncTaskDateRepository.fetchLastSyncRunAttempt(workTag)
        // When constraints are not met there is no scheduled time to show
        val nextSyncScheduledAt =
            if (isConstrainNotMet) "-" else syncTaskDateRepository.fetchNextSyncScheduledAt(
                workTag
            )
        statusLiveData.postValue(
            TaskStatusModel(
                lastRun = lastSyncRunAttempt,
                nextRun = nextSyncScheduledAt,
                state = state
            )
        )
    }

    private fun observeQueuedCount(queuedMessageDao: QueuedMessagesDao) =
        statusLiveData.addSource(queuedMessageDao.observeCount()) {
            // The count is stored before recomputing, so the new status uses the latest work state
            // already stored by the other feed.
            launch {
                queuedMessageCount = it
                updateStatus()
            }
        }

    private fun observeWorkInfo(workManager: WorkManager) =
        statusLiveData.addSource(workManager.getWorkInfosByTagLiveData(workTag)) {
            launch {
                // With several work infos for the tag, the status is recomputed for each in turn,
                // and the last one's state stays in workState.
                it.forEach {
                    workState = it.state
                    updateStatus()
                }
            }
        }

    override fun clear() = stop()

    override fun isCapableOfShowLog() = false
    override val status: LiveData<TaskStatusModel>
        get() = statusLiveData.distinctUntilChanged()
    override fun isCapableOfSyncNow() = true
    /**
     * Passes this task's work tag to the restart callback given in the constructor.
     */
    override fun syncNow() = restartTask(workTag)
}
