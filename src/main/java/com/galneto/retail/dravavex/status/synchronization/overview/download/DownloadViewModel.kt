/*
 * Turns the overall download sync status into display state and signals when the download task
 * list should open. viewState maps each status the repository emits through DownloadModelMapper
 * into an icon, a text and a count. openTaskList posts DOWNLOAD on the navigation event, which
 * DownloadModule hands to the activity contract. The repository is stopped when the view model is
 * cleared.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.model.TaskOverallModel
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

class DownloadViewModel(
    private val repository: SyncRepository,
) : ViewModel() {

    private val navigateToTaskListEvent = SingleLiveEvent<TaskListType>()
    val onNavigateToTaskListEvent: LiveData<TaskListType>
        get() = navigateToTaskListEvent

    /**
     * Built once at construction; every later status emitted for DOWNLOAD is converted by
     * DownloadModelMapper.
     */
    var viewState: LiveData<DownloadModel> =
        repository.getOverallSyncStatus(TaskOverallType.DOWNLOAD).map(DownloadModelMapper)

    /**
     * Stops the repository this view model was built with once its owner is finally destroyed,
     * before the base cleanup runs.
     */
    override fun onCleared() {
        repository.stop()
        super.onCleared()
    }

    fun openTaskList() {
        navigateToTaskListEvent.postValue(TaskListType.DOWNLOAD)
    }

    private object DownloadModelMapper : (TaskOverallModel) -> DownloadModel {
        override fun invoke(downloadModel: TaskOverallModel): DownloadModel {
            return when (downloadModel.overallState) {
                // Pending and Running share the busy icon and text, so queued and active work look
                // the same; for example Running with taskCount 3 yields status_connection, the
                // busy text and 3.
                TaskState.Pending,
                is TaskState.Running -> DownloadModel(
                    image = R.drawable.status_connection,
                    text = R.string.synctasks_general_tasks_busy,
                    taskCount = downloadModel.taskCount
                )
                TaskState.Failed -> DownloadModel(
                    image = R.drawable.status_error,
                    text = R.string.synctasks_general_tasks_failed,
                    taskCount = downloadModel.taskCount
                )
                // Finished is the only state with a download-specific icon; the busy and failed
                // icons match the upload screen.
                TaskState.Finished -> DownloadModel(
                    image = R.drawable.status_download,
                    text = R.string.synctasks_general_tasks_completed,
                    taskCount = downloadModel.taskCount
                )
            }
        }
    }
}
