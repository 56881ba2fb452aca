/*
 * Turns a task's progress data from SyncTaskAggregator into list states for the error log screen.
 * The task item type is mapped to an item kind, the returned LiveData is cast to a list of
 * SyncErrorLogModel, and each emitted list becomes a Success of mapped logs.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview.errorlog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.sync.SyncErrorLogModel
import app.sync.errorlog.ErrorLogMapper
import app.sync.tasks.SyncTaskAggregator
import app.synchronization.TaskItemMapper
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

class SyncErrorLogListViewModel(taskItemType: TaskItemType, syncRepository: SyncTaskAggregator, taskListMapper: TaskItemMapper) : ViewModel() {
    /**
     * This must stay declared above init, which reads it, because initializers run in declaration
     * order. An empty list still yields Success with no items.
     */
    @Suppress("UNCHECKED_CAST")
    private val stateLiveData: LiveData<SyncErrorLogListViewState> = (syncRepository.getTaskProgressData(taskListMapper.toItemKind(taskItemType)) as LiveData<List<SyncErrorLogModel>>).map { logs -> SyncErrorLogListViewState.Success(logs.map(ErrorLogMapper.INSTANCE::map)) }

    /**
     * map returns a MediatorLiveData, so this cast holds. Observers see Loading until the source
     * emits its first list.
     */
    init {
        (stateLiveData as MutableLiveData<SyncErrorLogListViewState>).value = SyncErrorLogListViewState.Loading
    }

    val viewState: LiveData<SyncErrorLogListViewState> = stateLiveData
}
