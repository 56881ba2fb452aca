/*
 * Presents DESTROY capture uploads as a SyncLogState. Its status stream is
 * CaptureSyncTaskManager.observeUploadWork restricted to EventType.DESTROY, with each model
 * repackaged into a TaskStatusModel carrying lastRun, nextRun and state. Its messages come from
 * the capture mapper for the same type.
 */
package capture.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.capture3.EventType2 as EventType
import app.dramenix.CaptureItemMapper
import app.sync.tasks.SyncLogState
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType

class DestroySyncTask(
    captureSyncTaskManager: CaptureSyncTaskManager,
    private val captureLogRepository: CaptureItemMapper
) : SyncLogState {

    /**
     * Built once at construction, so every getSyncLogStatus call returns this same LiveData; the
     * first TaskStatusModel argument is always null.
     */
    private val syncLogState = captureSyncTaskManager.observeUploadWork(EventType.DESTROY)
        .switchMap { model ->
            liveData {
                emit(
                    TaskStatusModel(
                        null, model.lastRun,
                        model.nextRun,
                        model.state
                    )
                )
            }
        }

    override fun isSyncLogActive(): Boolean =
        false

    override fun getSyncLogStatus(): LiveData<TaskStatusModel> =
        syncLogState

    override fun getSyncLogEvents(): TransferType =
        TransferType.UPLOAD

    override fun getSyncLogSettings(): TaskType =
        TaskType.DESTROY

    override fun getSyncLogMessages() =
        captureLogRepository.observeCaptures(EventType.DESTROY)

    override fun isSyncLogEnabled(): Boolean =
        true

}
