/*
 * Exposes one sync task's state to the UI, reading repository data for the item kind that the
 * mapper derives from the task type. Each status becomes an OverviewViewState whose text and icon
 * depend on the task state, and the click methods emit the task type as one-shot events. Several
 * values are read once at construction, while the status is followed live.
 */
package app.sync.tasks2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.lifecycle.SingleLiveEvent
import app.resources.AppIds.ActionIcons
import app.resources.AppIds.ResourceIds2
import app.resources5.StringResources
import app.sync.tasks.SyncTaskAggregator
import app.synchronization.TaskItemMapper
import app.synchronization.model.TaskItemType

class TaskListViewModel(
    private val taskItemType: TaskItemType,
    private val taskListMapper: TaskItemMapper,
    private val syncRepository: SyncTaskAggregator,
    private val textProvider: StringResources
) : ViewModel() {

    /**
     * Filled only as a side effect of statusLiveData's mapping, so it updates only while
     * statusLiveData has an active observer.
     */
    val taskStatus: LiveData<app.task2.TaskStatusModel> = MutableLiveData()
    val detailClickEvent: LiveData<TaskItemType> = SingleLiveEvent<TaskItemType>()
    val retryClickEvent: LiveData<TaskItemType> = SingleLiveEvent<TaskItemType>()
    /**
     * Each status is posted raw to taskStatus and also turned into a view state; postValue
     * delivers it later on the main thread.
     */
    val statusLiveData: LiveData<OverviewViewState> =
        observeStatus().map { taskStatusModel: app.task2.TaskStatusModel ->
            (taskStatus as MutableLiveData<app.task2.TaskStatusModel>).postValue(taskStatusModel)
            toItem(taskStatusModel)
        }
    /**
     * A snapshot of the paused flag taken at construction, which nothing here updates afterwards.
     */
    val syncedLiveData: LiveData<Boolean> =
        MutableLiveData(syncRepository.isTaskPaused(taskListMapper.toItemKind(taskItemType)))
    /**
     * Fetched once: syncingLiveData copies its isVisible a single time, while pendingLiveData
     * keeps following isEnabled through an identity map.
     */
    private val syncState = syncRepository.getTaskErrorInfo(taskListMapper.toItemKind(taskItemType))
    val syncingLiveData: LiveData<Boolean> = MutableLiveData(syncState.isVisible)
    val pendingLiveData = syncState.isEnabled.map { value -> value }
    val itemTextRes = taskListMapper.toDescriptionRes(taskListMapper.toItemKind(taskItemType))
    val typeRes = taskListMapper.toTitleRes(taskItemType)

    /**
     * Picks the upload or download icon from the task's overall transfer type, and only done tasks
     * use it.
     */
    private fun getDirectionLabelRes(): Int {
        return when (syncRepository.getTaskOverallType(taskListMapper.toItemKind(taskItemType))) {
            app.task2.TransferType.UPLOAD -> ActionIcons.uploadIcon
            app.task2.TransferType.DOWNLOAD -> ActionIcons.downloadIcon
        }
    }

    private fun observeStatus(): LiveData<app.task2.TaskStatusModel> {
        return syncRepository.getTaskStateData(taskListMapper.toItemKind(taskItemType))
    }

    private fun buildItem(
        model: app.task2.TaskStatusModel,
        text: String,
        imageRes: Int
    ): OverviewViewState {
        return OverviewViewState(
            model.lastSuccessfulRun,
            model.lastRun,
            model.nextRun,
            text,
            imageRes
        )
    }

    /**
     * Only called for a Running state; it formats the text resource with arg when arg is present
     * and uses the text plain otherwise.
     */
    private fun toRunningItem(model: app.task2.TaskStatusModel): OverviewViewState {
        val state = model.state as app.task2.TaskState.Running
        return if (state.arg != null) {
            buildItem(model, textProvider.getString(state.text, state.arg!!), ActionIcons.runningIcon)
        } else {
            buildItem(model, textProvider.getString(state.text), ActionIcons.runningIcon)
        }
    }

    /**
     * Cancelled and running tasks share the running icon, idle tasks show the error icon, and done
     * tasks show their direction; a null state throws.
     */
    private fun toItem(model: app.task2.TaskStatusModel): OverviewViewState {
        return when (model.state) {
            app.task2.TaskState.CancelledState -> buildItem(
                model,
                textProvider.getString(ResourceIds2.taskCancelledText),
                ActionIcons.runningIcon
            )

            is app.task2.TaskState.Running -> toRunningItem(model)
            app.task2.TaskState.DoneState -> buildItem(
                model,
                textProvider.getString(ResourceIds2.taskDoneText),
                getDirectionLabelRes()
            )

            app.task2.TaskState.IdleState -> buildItem(
                model,
                textProvider.getString(ResourceIds2.taskIdleText),
                ActionIcons.errorIcon
            )

            null -> throw NoWhenBranchMatchedException()
        }
    }

    fun postRetryClick() {
        (retryClickEvent as SingleLiveEvent<TaskItemType>).postValue(taskItemType)
    }

    fun postDetailClick() {
        (detailClickEvent as SingleLiveEvent<TaskItemType>).postValue(taskItemType)
    }
}
