package capture.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.capture3.EventType
import app.dramenix.CaptureItemMapper
import app.sync.tasks.SyncLogState
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType

class MoveSyncTask(
    captureSyncTaskManager: CaptureSyncTaskManager,
    private val captureLogRepository: CaptureItemMapper
) : SyncLogState {

    /**
     * Mirrors the manager's model field for field, limited to MOVE uploads. A manager passed to
     * several tasks shares its workInfoMap and retry state between them.
     */
    private val syncLogState = captureSyncTaskManager.observeUploadWork(EventType.MOVE)
        .switchMap { model ->
            liveData {
                emit(
                    TaskStatusModel(
                        lastRun = model.lastRun,
                        nextRun = model.nextRun,
                        state = model.state
                    )
                )
            }
        }

    /**
     * The sync log is enabled but not shown.
     */
    override val isSyncLogVisible: Boolean
        get() = false

    override val result: LiveData<TaskStatusModel>
        get() = syncLogState

    override val events: TransferType
        get() = TransferType.UPLOAD

    override val taskSettings: TaskType
        get() = TaskType.MOVE

    override val logs
        get() = captureLogRepository.observeCaptures(EventType.MOVE)

    override val isSyncLogEnabled: Boolean
        get() = true

}
