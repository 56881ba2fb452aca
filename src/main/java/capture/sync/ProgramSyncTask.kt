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
	 * PROGRAM and REPROGRAM uploads report as one task. switchMap discards the previous mapped
	 * LiveData for each new work model.
	 */
	private val states = captureSyncTaskManager.observeUploadWork(
		EventType2.PROGRAM,
		EventType2.REPROGRAM,
	).switchMap(ProgramStateMapper::toStates)

	override val syncLogEvents = TransferType.UPLOAD
	override val syncLogSettings = TaskType.PROGRAM
	override fun getSyncLogStatus() = states
	override val isSyncLogVisible = false
	override val isSyncLogEnabled = true

	/**
	 * This uses the same two event types as the status source and is fetched again on every read.
	 */
	override val captures
		get() = captureLogRepository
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
					lastRun = workModel.lastRun,
					nextRun = workModel.nextRun,
					state = workModel.state,
				)
			)
		}
	}
}
