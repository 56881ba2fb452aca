package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.log.LogItemMapper
import app.sync.tasks.SyncTaskAggregator
import app.task2.TaskLog
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.status.synchronization.list.TaskListMapper
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class LogListViewModel(taskItemType: TaskItemType, syncRepository: SyncTaskAggregator, taskListMapper: TaskListMapper, logListMapper: LogItemMapper) : ViewModel() {
    private val messageLiveEvent = SingleLiveEvent<String>()
    /**
     * An empty result maps to NoResults rather than Success with no items, so the view can tell the
     * two apart. map returns a MediatorLiveData, so the cast in also holds, and the value stays
     * Loading until the source emits.
     */
    @Suppress("UNCHECKED_CAST")
    private val stateLiveData = (syncRepository.getTaskResultData(taskListMapper.mapTaskItemTypeToTaskType(taskItemType)) as LiveData<List<TaskLog>>).map<List<TaskLog>, LogListViewState> { logs ->
        if (logs.isNotEmpty()) {
            LogListViewState.Success(logs.map(logListMapper::toLogItem))
        } else {
            LogListViewState.NoResults
        }
    }.also {
        (it as MutableLiveData<LogListViewState>).value = LogListViewState.Loading
    }

    val message: LiveData<String>
        get() = messageLiveEvent
    val viewState: LiveData<LogListViewState>
        get() = stateLiveData

    /**
     * Null messages are dropped, so message observers only ever receive non-null text.
     */
    fun onLogTapped(message: String?) {
        if (message != null) {
            messageLiveEvent.value = message
        }
    }
}
