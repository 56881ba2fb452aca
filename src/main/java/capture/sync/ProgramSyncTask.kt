/*
 * Exposes the program upload task to the sync log. It covers the PROGRAM and REPROGRAM event
 * types, both for the work status and for the capture messages. Each work model is turned, through
 * switchMap, into a single-value LiveData of last run, next run and state. The task is always
 * enabled and never active.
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

class ProgramSyncTask(
	captureSyncTaskManager: CaptureSyncTaskManager,
	private val captureLogRepository: CaptureItemMapper,
) : SyncLogState {

	/**
	 * Work for both event types feeds one status stream, and switchMap keeps only the latest work
	 * model's status.
	 */
	private val states = captureSyncTaskManager.observeUploadWork(
		EventType2.PROGRAM,
		EventType2.REPROGRAM,
	).switchMap(ProgramStateMapper::toStates)

	override fun getSyncLogEvents() = TransferType.UPLOAD
	override fun getSyncLogSettings() = TaskType.PROGRAM
	override fun getSyncLogStatus() = states
	override fun isSyncLogActive() = false
	override fun isSyncLogEnabled() = true

	override fun getSyncLogMessages() =
		captureLogRepository
			.observeCaptures(
				EventType2.PROGRAM,
				EventType2.REPROGRAM,
			)

	private object ProgramStateMapper {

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
