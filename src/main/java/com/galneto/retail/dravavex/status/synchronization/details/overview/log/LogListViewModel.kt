package com.galneto.retail.dravavex.status.synchronization.details.overview.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.log.LogItemMapper
import app.sync.tasks.SyncTaskAggregator
import app.synchronization.TaskItemMapper
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class LogListViewModel(taskItemType: TaskItemType, syncRepository: SyncTaskAggregator, taskListMapper: TaskItemMapper, logListMapper: LogItemMapper) : ViewModel() {
    private val messageLiveEvent = SingleLiveEvent<String>()
    /**
     * An empty result maps to Empty rather than Success with no items, so the view can tell the
     * two apart. map returns a MediatorLiveData, so the cast in also holds, and the value stays
     * Idle until the source emits.
     */
    private val stateLiveData = syncRepository.getTaskResultData(taskListMapper.toItemKind(taskItemType)).map { logs ->
        if (logs.isNotEmpty()) {
            LogListViewState.Success(logs.map(logListMapper::toLogItem))
        } else {
            LogListViewState.Empty
        }
    }.also {
        (it as MutableLiveData<LogListViewState>).value = LogListViewState.Idle
    }

    val message: LiveData<String>
        get() = messageLiveEvent
    val state: LiveData<LogListViewState>
        get() = stateLiveData

    /**
     * Null messages are dropped, so message observers only ever receive non-null text.
     */
    fun showMessage(message: String?) {
        if (message != null) {
            messageLiveEvent.value = message
        }
    }
}
