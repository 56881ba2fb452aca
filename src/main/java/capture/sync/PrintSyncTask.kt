/*
 * Exposes the print upload task to the sync log. Upload work for the PRINT event type is mapped
 * through switchMap into a single-value status LiveData of last run, next run and state. Capture
 * messages are read for that same event type. The task is always enabled and never active.
 */
package capture.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.capture3.EventType2
import app.dramenix.CaptureItemMapper
import app.sync.tasks.SyncLogState
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType

class PrintSyncTask(
	captureSyncTaskManager: CaptureSyncTaskManager,
	private val captureLogRepository: CaptureItemMapper,
) : SyncLogState {

	/**
	 * Each new work model replaces the previous inner LiveData, so observers see only the latest
	 * status.
	 */
	private val states = captureSyncTaskManager.observeUploadWork(
		EventType2.PRINT,
	).switchMap(PrintStateMapper::toStates)

	override fun getSyncLogEvents() = TransferType.UPLOAD
	override fun getSyncLogSettings() = TaskType.PRINT
	override fun getSyncLogStatus() = states
	override fun isSyncLogActive() = false
	override fun isSyncLogEnabled() = true

	override fun getSyncLogMessages() =
		captureLogRepository
			.observeCaptures(
				EventType2.PRINT,
			)

	private object PrintStateMapper {

		fun toStates(
			workModel: CaptureWorkModel
		): LiveData<TaskStatusModel> = liveData {
			emit(
				TaskStatusModel(
					null, workModel.lastRun,
					workModel.nextRun,
					workModel.state,
				)
			)
		}
	}
}
