/*
 * Builds the TaskListViewModel for an OverviewFragment and passes its detail and retry click
 * events to a listener looked up from the hosting activity. createViewModel uses a fragment-scoped
 * ViewModelProvider, so OverviewViewModelFactory runs only when the fragment's store holds no
 * instance yet. bindEvents goes through that same path and then hands both events to the listener.
 * Both calls use requireActivity, so the fragment must already be attached.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources5.FilterRepositoryProvider
import app.lifecycle.BaseViewModel
import app.logging.LoggerProvider
import app.sync.tasks2.TaskListViewModel
import app.sync.tasks.SyncTaskAggregator
import app.synchronization.TaskItemMapper
import lookup.ViewModelLookup
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsActivity
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

object OverviewViewModelProvider {

    private fun createSyncRepository(application: Application): SyncTaskAggregator {
        return LoggerProvider.createLogger(application)
    }

    @Suppress("UNCHECKED_CAST")
    fun bindEvents(fragment: OverviewFragment) {
        val target = createViewModel(fragment)
        val host = getOverviewHost(fragment.requireActivity())
        // These casts check only the SingleLiveEvent class, because the element type is erased, so
        // a mismatch would surface only where the listener reads a value.
        host.onDetailClick(target.getDetailClickEvent() as SingleLiveEvent<TaskItemType>)
        host.onRetryClick(target.getRetryClickEvent() as SingleLiveEvent<TaskItemType>)
    }

    fun createViewModel(fragment: OverviewFragment): TaskListViewModel {
        return ViewModelProvider(fragment, OverviewViewModelFactory(fragment)).get(TaskListViewModel::class.java)
    }

    private fun getOverviewHost(activity: FragmentActivity): OverviewFragment.OverviewListener {
        return ViewModelLookup.find(activity, OverviewFragment.OverviewListener::class.java)
    }

    class OverviewViewModelFactory(private val overviewFragment: OverviewFragment) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val activity = overviewFragment.requireActivity()
            // The modelClass argument is never consulted, and the task type is read from the
            // hosting activity through TaskDetailsActivity.getTaskItemType.
            val type = TaskDetailsActivity.getTaskItemType(activity)
            val taskMapper = TaskItemMapper()
            val application = activity.application
            val syncRepository = createSyncRepository(application)
            val applicationContext = activity.applicationContext
            val viewModel = TaskListViewModel(type, taskMapper, syncRepository, FilterRepositoryProvider.getStringResources(applicationContext))
            if (viewModel is BaseViewModel) {
                viewModel.release()
            }
            return viewModel as T
        }

    }
}
