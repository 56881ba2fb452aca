/*
 * Exposes the offsite upload task to the sync log. states watches upload work for the three
 * offsite event types. Through switchMap, each work model becomes a single-value LiveData holding
 * last run, next run and state, with a null first field. getSyncLogMessages observes captures for
 * the same three event types. The task reports itself as always enabled and never active.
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

class OffsiteSyncTask(
	captureSyncTaskManager: CaptureSyncTaskManager,
	private val captureLogRepository: CaptureItemMapper,
) : SyncLogState {

	/**
	 * switchMap drops the previous inner LiveData whenever a new work model arrives, so only the
	 * latest status is emitted.
	 */
	private val states = captureSyncTaskManager.observeUploadWork(
		EventType2.OFFSITE_COUNT,
		EventType2.OFFSITE_RECEIVE,
		EventType2.OFFSITE_SEND,
	).switchMap(OffsiteStateMapper::toStates)

	override fun getSyncLogEvents() = TransferType.UPLOAD
	override fun getSyncLogSettings() = TaskType.OFFSITE
	override fun getSyncLogStatus() = states
	override fun isSyncLogActive() = false
	override fun isSyncLogEnabled() = true

	override fun getSyncLogMessages() =
		captureLogRepository
			.observeCaptures(
				EventType2.OFFSITE_COUNT,
				EventType2.OFFSITE_SEND,
				EventType2.OFFSITE_RECEIVE,
			)

	private object OffsiteStateMapper {

		fun toStates(
			workModel: CaptureWorkModel,
		): LiveData<TaskStatusModel> = liveData {
			emit(
				TaskStatusModel(
					null, workModel.lastRun,
					workModel.nextRun,
					workModel.state,
				),
			)
		}
	}
}
