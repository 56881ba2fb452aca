/*
 * Turns the sync status of the managed-settings task into loading states. startLoading adds that
 * status LiveData as a source of the mediator, so updates arrive only while viewState has an
 * active observer. Running, pending and failed tasks all show indeterminate messages, and only
 * Finished posts Done.
 */
package com.galneto.retail.dravavex.loadingblocks.startupblocks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.model.TaskState
import app.task2.TaskType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlock
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class StartupSettingsSyncLoadingBlock(
    private val syncRepository: SyncRepository
) : LoadingBlock {
    private val viewStateData = MediatorLiveData<LoadingWidgetViewState>()

    override fun startLoading() {

        viewStateData.addSource(syncRepository.getTaskSyncStatus(TaskType.MANAGED_SETTINGS)) {
            when (it.state) {
                is TaskState.Running, TaskState.Pending ->
                    postMessage(R.string.startup_synchronization_alert_title)
                TaskState.Finished -> postDone()
                // A failed sync changes the message but stays indeterminate, so this block never
                // reaches a Failed state.
                TaskState.Failed -> postMessage(R.string.startup_synchronization_alert_text)
            }
        }
    }

    override fun stopLoading() = Unit

    override val viewState: LiveData<LoadingWidgetViewState>
        get() = viewStateData

    private fun postDone() {
        viewStateData.postValue(LoadingWidgetViewState.Done)
    }

    private fun postMessage(message: Int) {
        viewStateData.postValue(LoadingWidgetViewState.Indeterminate(message))
    }
}
