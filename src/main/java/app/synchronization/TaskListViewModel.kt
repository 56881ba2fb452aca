/*
 * Tracks per-task sync status for an upload or download list and exposes it as a title-sorted list
 * of row models. Construction sets the view state and registers each task's status LiveData as a
 * source of the items MediatorLiveData. Every status update replaces that task type's entry in an
 * insertion-ordered map and republishes the whole sorted list. Clearing the view model clears the
 * tasks in the aggregator.
 */
package app.synchronization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.resources5.StringResources
import app.sync.tasks.SyncTaskAggregator
import app.synchronization.model.TaskItemType
import app.synchronization.model.TaskListType
import app.task2.TaskListItem
import app.task2.TaskState
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import io.Logger

class TaskListViewModel(
    taskListType: TaskListType,
    private val syncRepository: SyncTaskAggregator,
    private val mapper: TaskItemMapper,
    private val textProvider: StringResources
) : ViewModel() {

    val viewState: LiveData<TaskListViewState> = MutableLiveData<TaskListViewState>()
    var items: LiveData<List<TaskItemModel?>?> = MediatorLiveData<List<TaskItemModel?>?>()
        private set
    /**
     * Holds one entry per TaskType; a later task with the same type replaces the earlier entry.
     */
    private val itemsByType = LinkedHashMap<TaskType, TaskItemModel?>()

    val itemTypeEvent: LiveData<TaskItemType> = SingleLiveEvent<TaskItemType>()

    init {
        setTaskListType(taskListType)
    }

    // Item shown for a task before its first status update arrives
    private fun createTaskItem(taskType: TaskType): TaskItemModel {
        return TaskItemModel(
            status = TaskStatus.RUNNING,
            titleId = mapper.toTitleRes(taskType),
            progressDescriptionId = mapper.toStateLabelRes(TaskState.CancelledState),
            itemType = mapper.toItemType(taskType)
        )
    }

    private fun createItemModel(
        statusModel: TaskStatusModel,
        item: TaskListItem
    ): TaskItemModel {
        return TaskItemModel(
            status = mapper.toStatus(statusModel.state),
            titleId = mapper.toTitleRes(item.type),
            progressDescriptionId = mapper.toStateLabelRes(statusModel.state),
            itemType = mapper.toItemType(item.type)
        )
    }

    private fun setTaskListType(type: TaskListType) {
        when (type) {
            TaskListType.UPLOAD -> {
                setViewState(TaskListViewState.Upload)
                loadSyncItems(TransferType.UPLOAD)
            }
            TaskListType.DOWNLOAD -> {
                setViewState(TaskListViewState.Download)
                loadSyncItems(TransferType.DOWNLOAD)
            }
        }
    }

    /**
     * Sources only deliver while items has an active observer, so rows stay as placeholders until
     * the UI observes the list.
     */
    private fun loadSyncItems(type: TransferType) {
        for (taskInfo in syncRepository.getTaskInfos(type)) {
            Logger.log(taskInfo.type.toString())
            itemsByType[taskInfo.type] = createTaskItem(taskInfo.type)
            (items as MediatorLiveData<List<TaskItemModel?>?>).addSource(
                taskInfo
                    .getStatusModel
            ) { statusModel ->
                Logger.log(statusModel.toString())
                itemsByType[taskInfo.type] = createItemModel(statusModel, taskInfo)
                publishSortedItems()
            }
        }
        // Publishes the placeholders at once so the list appears before any status arrives; with
        // no tasks this publishes an empty list.
        publishSortedItems()
    }

    /**
     * Sorts a copy of the map values by resolved title text using String comparison, e.g. "Orders"
     * before "Products", with uppercase sorting before lowercase. It sets value directly, so it
     * must run on the main thread.
     */
    private fun publishSortedItems() {
        (items as MediatorLiveData<List<TaskItemModel?>?>).value = ArrayList<TaskItemModel?>(itemsByType.values).sortedWith(
            Comparator
            { itemOne: TaskItemModel?, itemTwo: TaskItemModel? ->
                compareValues(
                    textProvider.getText(itemOne!!.titleId)
                        .toString(),
                    textProvider.getText(itemTwo!!.titleId).toString()
                )
            }
        )
    }

    private fun setViewState(state: TaskListViewState) {
        (viewState as MutableLiveData<TaskListViewState>).value = state
    }

    /**
     * Publishes the chosen type through itemTypeEvent using setValue, so it must be called on the
     * main thread.
     */
    fun selectItemType(itemType: TaskItemType) {
        (itemTypeEvent as SingleLiveEvent<TaskItemType>).value = itemType
    }

    /**
     * Asks the aggregator to clear its tasks once this view model is discarded, which does not
     * happen on a configuration change.
     */
    override fun onCleared() {
        syncRepository.clearTasks()
        super.onCleared()
    }
}
