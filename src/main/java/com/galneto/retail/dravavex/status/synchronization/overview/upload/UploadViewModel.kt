/*
 * Converts the overall upload sync status into display state and signals when the upload task list
 * should open. viewState runs each status the repository emits through UploadModelMapper to get an
 * icon, a text and a count. openTaskList posts UPLOAD on the navigation event, which UploadModule
 * passes to the activity contract. The repository is stopped when the view model is cleared.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.upload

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

class UploadViewModel(
    private val repository: SyncRepository,
) : ViewModel() {

    private val navigateToTaskListEvent = SingleLiveEvent<TaskListType>()
    val onNavigateToTaskListEvent: LiveData<TaskListType>
        get() = navigateToTaskListEvent

    /**
     * Created once at construction; each later status emitted for UPLOAD is converted by
     * UploadModelMapper.
     */
    var viewState: LiveData<UploadModel> =
        repository.getOverallSyncStatus(TaskOverallType.UPLOAD).map(UploadModelMapper)

    /**
     * Stops the repository this view model was created with once its owner is finally destroyed,
     * before the base cleanup runs.
     */
    override fun onCleared() {
        repository.stop()
        super.onCleared()
    }

    fun openTaskList() {
        navigateToTaskListEvent.postValue(TaskListType.UPLOAD)
    }

    private object UploadModelMapper : (TaskOverallModel) -> UploadModel {
        override fun invoke(uploadModel: TaskOverallModel): UploadModel {
            return when (uploadModel.overallState) {
                // Pending and Running both show the busy icon and text; for example Pending with
                // taskCount 5 yields status_connection, the busy text and 5.
                TaskState.Pending,
                is TaskState.Running -> UploadModel(
                    image = R.drawable.status_connection,
                    text = R.string.synctasks_general_tasks_busy,
                    taskCount = uploadModel.taskCount
                )
                TaskState.Failed -> UploadModel(
                    image = R.drawable.status_error,
                    text = R.string.synctasks_general_tasks_failed,
                    taskCount = uploadModel.taskCount
                )
                // Only Finished uses an upload-specific icon; the busy and failed icons are the
                // same as on the download screen.
                TaskState.Finished -> UploadModel(
                    image = R.drawable.status_upload,
                    text = R.string.synctasks_general_tasks_completed,
                    taskCount = uploadModel.taskCount
                )
            }
        }
    }
}
