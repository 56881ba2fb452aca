/*
 * Keeps a list of sync task rows for one direction, upload or download, chosen once in init from
 * TaskListType. Each task from the repository first gets a RUNNING placeholder row. Its status
 * LiveData is then added as a source of the list mediator. Each status update replaces that task's
 * row and republishes every row sorted by title text. Taps go out as single events through
 * connectOnTaskListItemTappedEvent, and onCleared stops the repository.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.model.TaskListItem
import com.galneto.retail.domain.sync.model.TaskOverallType
import com.galneto.retail.domain.sync.model.TaskState
import com.galneto.retail.domain.sync.model.TaskStatusModel
import app.task2.TaskType
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType
import timber.log.Timber

class TaskListViewModel(
    taskListType: TaskListType,
    private val syncRepository: SyncRepository,
    private val mapper: TaskListMapper,
    private val textProvider: TextProvider
) : ViewModel() {
    val viewState: LiveData<TaskListViewState> = MutableLiveData()
    /**
     * The mediator observes its sources only while this LiveData has active observers. Status
     * changes arriving with no observer are not seen until one attaches.
     */
    var list: LiveData<List<TaskItemModel>> = MediatorLiveData()

    /**
     * Keyed by TaskType, so there is one row per type. A repeated type in the repository list
     * overwrites the earlier row.
     */
    private val tasksList = mutableMapOf<TaskType, TaskItemModel>()

    /**
     * Placeholder shown before a task's first status arrives: RUNNING status with the Pending
     * image.
     */
    private fun createRunningItem(taskType: TaskType) = TaskItemModel(
        status = TaskItemStatus.RUNNING,
        titleId = mapper.mapTaskTypeToTaskName(taskType),
        imageId = mapper.mapTaskStateToImageId(TaskState.Pending),
        type = mapper.mapTaskTypeToTaskItemType(taskType)
    )

    private val tapEvent: LiveData<TaskItemType> = SingleLiveEvent()

    val connectOnTaskListItemTappedEvent: LiveData<TaskItemType>
        get() = tapEvent

    init {
        initForType(taskListType)
    }

    /**
     * Any other list type posts no view state and observes nothing, so list never gets a value.
     */
    private fun initForType(taskListType: TaskListType) {
        when (taskListType) {
            TaskListType.UPLOAD -> {
                postViewState(TaskListViewState.UploadViewState)
                observeSyncList(TaskOverallType.UPLOAD)
            }
            TaskListType.DOWNLOAD -> {
                postViewState(TaskListViewState.DownloadViewState)
                observeSyncList(TaskOverallType.DOWNLOAD)
            }
            else -> Unit
        }
    }

    private fun observeSyncList(taskOverallType: TaskOverallType) {
        syncRepository.getSyncListStatus(taskOverallType).forEach {
            Timber.d(it.type.toString())

            // The placeholder goes in before the source is attached. The publish after the loop
            // then shows every task even if no status has arrived yet.
            tasksList[it.type] = createRunningItem(it.type)
            (list as MediatorLiveData).addSource(it.statusModel) { taskStatusModel ->
                Timber.d(taskStatusModel.toString())

                tasksList[it.type] = toItemModel(taskStatusModel, it)
                publishSortedList()
            }
        }

        publishSortedList()
    }

    private fun toItemModel(
        taskStatusModel: TaskStatusModel,
        task: TaskListItem
    ) = TaskItemModel(
        status = mapper.mapTaskStateToTaskItemStatus(taskStatusModel.state),
        titleId = mapper.mapTaskTypeToTaskName(task.type),
        imageId = mapper.mapTaskStateToImageId(taskStatusModel.state),
        type = mapper.mapTaskTypeToTaskItemType(task.type)
    )

    private fun publishSortedList() {
        // The sort key is the resolved text, not titleId. The order follows the current texts:
        // rows titled "B" and "A" publish as A, B.
        val sortedList = tasksList.values.sortedBy { textProvider.getText(it.titleId).toString() }
        (list as MediatorLiveData).postValue(sortedList)
    }

    override fun onCleared() {
        // Stops the repository's sync work before the view model is torn down.
        syncRepository.stop()
        super.onCleared()
    }

    fun onTaskTapped(type: TaskItemType) {
        (tapEvent as SingleLiveEvent).postValue(type)
    }

    /**
     * postValue is asynchronous: the value is set later on the main thread, so it is not yet
     * readable right after init.
     */
    private fun postViewState(state: TaskListViewState) {
        (viewState as MutableLiveData).postValue(state)
    }
}
