/*
 * Turns the download sync status into an icon, a label and a task count, and lets the UI request a
 * download through a one-shot event. downloadState is mapped from the aggregator's status
 * LiveData, so it follows that status while observed. Clearing the view model clears the
 * aggregator's tasks.
 */
package app.sync2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.lifecycle.SingleLiveEvent
import app.resources.ActionIcons
import app.resources.ResourceIds2
import app.status.synchronization.model.TaskListType
import app.sync.tasks.SyncTaskAggregator
import app.task2.TaskStatus
import app.task2.TransferType

class DownloadViewModel(
        private val syncRepository: SyncTaskAggregator
) : ViewModel() {

    val taskEvent: LiveData<TaskListType> = SingleLiveEvent<TaskListType>()

    /**
     * The when has no else branch and must produce a value, so it has to cover every possible
     * overall state.
     */
    var downloadState: LiveData<RadarFragmentHelper> = syncRepository
            .getStatusForType(TransferType.DOWNLOAD)
            .map { downloadModel ->
                when (downloadModel.overallState) {
                    is TaskStatus.RunningState, TaskStatus.CancelledState -> RadarFragmentHelper(
                            ActionIcons.downloadInProgressIcon,
                            ResourceIds2.downloadInProgressLabel, downloadModel.taskCount
                    )
                    TaskStatus.DoneState -> RadarFragmentHelper(
                            ActionIcons.downloadDoneIcon,
                            ResourceIds2.downloadDoneLabel, downloadModel.taskCount
                    )
                    TaskStatus.IdleState -> RadarFragmentHelper(
                            ActionIcons.downloadIdleIcon,
                            ResourceIds2.downloadIdleLabel, downloadModel.taskCount
                    )
                }
            }
        private set

    /**
     * Only emits DOWNLOAD once on taskEvent; starting the transfer is left to whoever observes it.
     */
    fun requestDownload() {
        (taskEvent as SingleLiveEvent<TaskListType>).value = TaskListType.DOWNLOAD
    }

    override fun onCleared() {
        syncRepository.clearTasks()
        super.onCleared()
    }
}
