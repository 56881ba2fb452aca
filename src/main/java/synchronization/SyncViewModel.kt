/*
 * Turns the upload status from the task aggregator into icon, text and count for display, and
 * raises a one-shot event that opens the upload task list.
 */
package synchronization

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.lifecycle.SingleLiveEvent
import app.resources.ActionIcons
import app.resources.ResourceIds2
import app.sync.tasks.SyncTaskAggregator
import app.task2.TaskStatus
import app.task2.TransferType
import tasklist.TaskListType

class SyncViewModel(private val syncRepository: SyncTaskAggregator) : ViewModel() {
  /**
   * For example, Cancelled and Running both map to "sync required", Done maps to success and Idle
   * to clean, while taskCount passes through unchanged in every branch.
   */
  val uploadState: LiveData<QuantityState> =
    syncRepository.getStatusForType(TransferType.UPLOAD).map { uploadModel ->
      when (uploadModel.overallState) {
        TaskStatus.DoneState ->
          QuantityState(ActionIcons.ic_sync_success, ResourceIds2.scanner_sync_success, uploadModel.taskCount)

        TaskStatus.CancelledState, is TaskStatus.RunningState ->
          QuantityState(ActionIcons.ic_sync_required, ResourceIds2.scanner_sync_required, uploadModel.taskCount)

        TaskStatus.IdleState ->
          QuantityState(ActionIcons.ic_sync_clean, ResourceIds2.scanner_sync_clean, uploadModel.taskCount)
      }
    }

  /**
   * Declared as plain LiveData so observers cannot set it, and triggerUpload casts it back to set
   * the value.
   */
  val taskListEvents: LiveData<TaskListType> = SingleLiveEvent<TaskListType>()

  override fun onCleared() {
    // Clears the aggregator's tasks when this ViewModel is destroyed.
    syncRepository.clearTasks()
    super.onCleared()
  }

  fun triggerUpload() {
    (taskListEvents as SingleLiveEvent<TaskListType>).value = TaskListType.UPLOAD
  }
}
