/*
 * Turns one task's sync status into display state for the overview screen. The task item type is
 * mapped to a repository task type. That task's status LiveData is then mapped into
 * OverviewViewState, with localized text and an icon for each TaskState. Log button visibility,
 * task name and description are read once at construction, while the error log button's enabled
 * flag follows repository LiveData. openLogList and openErrorLogList post the task item type as
 * events that OverviewModule forwards to the activity.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.SyncTask
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.status.synchronization.list.TaskListMapper
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class OverviewViewModel(
    private val taskItemType: TaskItemType,
    private val taskListMapper: TaskListMapper,
    private val syncRepository: SyncRepository,
    private val textProvider: TextProvider
) : ViewModel() {

    /**
     * Filled only as a side effect of mapping viewState, so it stays empty while viewState has no
     * active observer.
     */
    private val taskStatusData = MutableLiveData<TaskStatusModel>()
    val taskStatus: LiveData<TaskStatusModel> get() = taskStatusData

    private val connectLogsEvent = SingleLiveEvent<TaskItemType>()
    val connectLogsButtonTappedEvent: LiveData<TaskItemType> get() = connectLogsEvent

    private val connectErrorLogsEvent = SingleLiveEvent<TaskItemType>()
    val connectErrorLogsButtonTappedEvent: LiveData<TaskItemType> get() = connectErrorLogsEvent

    /**
     * The mapping runs on each repository emission while viewState is observed. postValue delivers
     * the same model to taskStatus on a later main-thread pass, so taskStatus lags viewState.
     */
    val viewState: LiveData<OverviewViewState> = taskSyncStatus().map { taskStatusModel: TaskStatusModel ->
        taskStatusData.postValue(taskStatusModel)
        viewStateFor(taskStatusModel) }
    /**
     * Computed once at construction; later repository changes do not update this flag.
     */
    val showLogBtn: LiveData<Boolean> = MutableLiveData(
        syncRepository.isCapableOfShowLog(
            taskListMapper.mapTaskItemTypeToTaskType(
                taskItemType
            )
        )
    )

    /**
     * Queried once and shared by the visible and enabled error log flags below.
     */
    private val errorLogAvailability: SyncTask.SyncLogAvailability = syncRepository.isCapableOfShowErrorLog(
        taskListMapper.mapTaskItemTypeToTaskType(taskItemType)
    )

    val showErrorLogBtn: LiveData<Boolean> = MutableLiveData(errorLogAvailability.isVisible)
    /**
     * Mapping with the identity function re-exposes the repository's enabled values unchanged as a
     * read-only LiveData.
     */
    val enableErrorLogBtn: LiveData<Boolean> = errorLogAvailability.isEnabled.map(BooleanIdentity)
    val taskName: Int = taskListMapper.mapTaskTypeToTaskName(
        taskListMapper.mapTaskItemTypeToTaskType(
            taskItemType
        )
    )
    val taskDescription: Int = taskListMapper.mapTaskItemTypeToTaskDescription(taskItemType)

    /**
     * Only finished tasks get a direction icon, and the repository is asked again on each call.
     * The when must cover every TaskOverallType value.
     */
    private fun overallStatusImage(): Int {
        val overallTaskType = syncRepository.getOverallTaskType(
            taskListMapper.mapTaskItemTypeToTaskType(
                taskItemType
            )
        )
        return when (overallTaskType) {
            TaskOverallType.UPLOAD -> R.drawable.status_upload
            TaskOverallType.DOWNLOAD -> R.drawable.status_download
        }
    }

    private fun viewStateFor(taskStatus: TaskStatusModel): OverviewViewState {
        return when (taskStatus.state) {
            TaskState.Pending ->
                createViewState(
                    taskStatus,
                    textProvider.getString(R.string.synctasks_tasklog_pending),
                    R.drawable.status_connection
                )
            is TaskState.Running -> (taskStatus.state as TaskState.Running).arg?.let {
                createViewState(
                    taskStatus,
                    textProvider.getString((taskStatus.state as TaskState.Running).text, it),
                    R.drawable.status_connection
                )
            } ?: createViewState(
                taskStatus,
                textProvider.getString((taskStatus.state as TaskState.Running).text),
                R.drawable.status_connection
            )
            TaskState.Finished ->
                createViewState(
                    taskStatus, textProvider.getString(R.string.synctasks_tasklog_success), overallStatusImage()
                )

            TaskState.Failed -> createViewState(
                taskStatus,
                textProvider.getString(R.string.synctasks_tasklog_failure),
                R.drawable.status_error
            )
        }
    }

    private fun createViewState(
        taskStatus: TaskStatusModel,
        statusText: String,
        @DrawableRes image: Int
    ): OverviewViewState {
        // Run times are copied from the model unchanged; only the status text and image depend on
        // the state.
        return OverviewViewState(
            taskStatus.lastSuccessfulRun,
            taskStatus.lastRun,
            taskStatus.nextRun,
            statusText,
            image
        )
    }

    private fun taskSyncStatus(): LiveData<TaskStatusModel> {
        return syncRepository.getTaskSyncStatus(taskListMapper.mapTaskItemTypeToTaskType(taskItemType))
    }

    /**
     * postValue lets both open methods be called off the main thread; the value is delivered on a
     * later main-thread pass.
     */
    fun openErrorLogList() {
        connectErrorLogsEvent.postValue(taskItemType)
    }

    fun openLogList() {
        connectLogsEvent.postValue(taskItemType)
    }
}
