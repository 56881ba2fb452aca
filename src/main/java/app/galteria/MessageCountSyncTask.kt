/*
 * Tracks a message-sync job by combining two sources: WorkManager info for one tag and a live
 * count of queued messages. Both feed one MediatorLiveData. Each change stores the latest value in
 * a volatile field and launches a coroutine. That coroutine takes a shared mutex, maps the stored
 * state and count to a TaskStatus, and posts a TaskStatusModel that carries formatted dates.
 * Observers receive that model through getSyncLogStatus, which drops consecutive duplicates.
 */
package app.galteria

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.flow3.ScopedWorker
import app.sync.tasks.ElapsedTimeFormatter
import app.sync.tasks.SyncLogState
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import queuedmessage.QueuedMessageDao

class MessageCountSyncTask(
    workManager: WorkManager,
    queuedMessageDao: QueuedMessageDao,
    private val syncTaskDateRepository: ElapsedTimeFormatter,
    private val restartTask: (tag: String) -> Unit,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher), SyncLogState {

    /**
     * Any of these three states is reported as IdleState, and this check takes precedence over the
     * queued count.
     */
    private val activeStates = setOf(
        WorkInfo.State.FAILED,
        WorkInfo.State.BLOCKED,
        WorkInfo.State.CANCELLED
    )

    private val workTag = "TC2_MESSAGES_SYNC"
    /**
     * It has no direct value of its own and only relays what runSyncCheck posts; a
     * MediatorLiveData observes its sources only while it has active observers.
     */
    private val stateLiveData = MediatorLiveData<TaskStatusModel>()
    private val syncMutex = Mutex()
    
    /**
     * LiveData callbacks write these fields, and the launched coroutines read them, so they are
     * volatile.
     */
    @Volatile
    private var queuedCount = 0
    @Volatile
    private var workState: WorkInfo.State? = null

    init {
        observeWorkInfo(workManager)
        observeQueuedCount(queuedMessageDao)
    }

    private fun observeQueuedCount(queuedMessageDao: QueuedMessageDao) {
        stateLiveData.addSource(queuedMessageDao.observeCount()) { queuedMessageCount ->
            queuedCount = queuedMessageCount
            // The mutex makes checks run one at a time, so two posts from overlapping changes
            // cannot interleave.
            launch {
                syncMutex.withLock { runSyncCheck() }
            }
        }
    }

    private fun observeWorkInfo(workManager: WorkManager) {
        // workState ends as the state of the last item in the list. Each launched check reads the
        // fields when it runs, so with several items the checks may all see that last state.
        stateLiveData.addSource(workManager.getWorkInfosByTagLiveData(workTag)) { workInfoList ->
            workInfoList.forEach { workInfo ->
                workState = workInfo.state
                launch {
                    syncMutex.withLock { runSyncCheck() }
                }
            }
        }
    }

    /**
     * Branch order matters. RUNNING is checked before the count, so a running job reports
     * CancelledState whatever the count is. ENQUEUED with a count of 3 gives CancelledState with
     * "-", while ENQUEUED with 0, SUCCEEDED or a null state falls through to DoneState.
     */
    private suspend fun runSyncCheck() {
        when {
            workState in activeStates -> {
                performSync(TaskStatus.IdleState.instance)
            }
            
            workState == WorkInfo.State.RUNNING -> {
                performSync(TaskStatus.CancelledState.instance)
            }
            
            queuedCount > 0 && workState == WorkInfo.State.ENQUEUED -> {
                performSync(TaskStatus.CancelledState.instance, syncing = true)
            }
            
            else -> {
                performSync(TaskStatus.DoneState.instance)
            }
        }
    }

    private suspend fun performSync(status: TaskStatus, syncing: Boolean = false) {
        stateLiveData.postValue(TaskStatusModel(
            null, syncTaskDateRepository.formatStartDate(workTag),
            when {
                // While the job is only queued, "-" replaces the formatted duration.
                syncing -> "-"
                else -> syncTaskDateRepository.formatDurationIfLong(workTag)
            },
            status
        ))
    }
    
    override fun onSyncStarted() {
        // Hands this task's tag to the supplied callback so the caller can restart the matching
        // work.
        restartTask(workTag)
    }
    
    override fun getSyncLogEvents() = TransferType.UPLOAD
    override fun getSyncLogSettings(): TaskType = TaskType.TEAM_COUNT_MESSAGES
    override fun clear() = stop()
    override fun getSyncLogStatus(): LiveData<TaskStatusModel> = stateLiveData.distinctUntilChanged()
    override fun isSyncLogEnabled(): Boolean = true
    override fun isSyncLogActive(): Boolean = false
}
