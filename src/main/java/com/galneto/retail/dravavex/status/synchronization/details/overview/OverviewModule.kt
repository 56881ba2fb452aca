/*
 * Connects the overview fragment to its view model, to the hosting activity and to the sync
 * repository. currentViewModel builds the view model through a fragment-scoped provider and reads
 * the task type from the hosting activity. connectToNavigationContract then hands the view model's
 * two log events to the activity, which must implement OverviewFragment.NavigationContract.
 * syncRepository supplies the repository with a restart callback from the sync work scheduler.
 */
package com.galneto.retail.dravavex.status.synchronization.details.overview

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.SyncRepositoryModule
import app.sync.work.SyncWorkSchedulerFactory
import com.galneto.retail.dravavex.status.synchronization.details.TaskDetailsActivity
import com.galneto.retail.dravavex.status.synchronization.list.TaskListMapper
import com.galneto.retail.dravavex.status.synchronization.model.TaskItemType

object OverviewModule {
    fun connectToNavigationContract(fragment: OverviewFragment) {
        // The provider lookup returns the view model already stored for this fragment if there is
        // one.
        val currentViewModel = currentViewModel(fragment)
        val activity = fragment.requireActivity()
        val navigationContract = navigationContract(activity)

        // Both casts hold because OverviewViewModel backs these LiveData properties with
        // SingleLiveEvent instances.
        navigationContract.connectLogsButtonTappedEvent(
            currentViewModel.connectLogsButtonTappedEvent as SingleLiveEvent<TaskItemType>
        )
        navigationContract.connectErrorLogsButtonTappedEvent(
            currentViewModel.connectErrorLogsButtonTappedEvent as SingleLiveEvent<TaskItemType>
        )
    }

    fun currentViewModel(fragment: OverviewFragment): OverviewViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val activity = fragment.requireActivity()
                    val tasktype = TaskDetailsActivity.getTaskItemType(activity)
                    val viewModel = OverviewViewModel(
                        tasktype, TaskListMapper(), syncRepository(activity.application),
                        TextProviderModule.provideTextProvider(activity.applicationContext)
                    )

                    if (viewModel is StartableViewModel) {
                        viewModel.start()
                    }

                    return viewModel as T
                }
            }
        )[OverviewViewModel::class.java]
    }

    private fun navigationContract(activity: FragmentActivity): OverviewFragment.NavigationContract {
        return Preconditions.assertContract(activity, OverviewFragment.NavigationContract::class.java)
    }

    internal fun syncRepository(app: Application): SyncRepository {
        // restartSyncByTag is passed as a function reference bound to the scheduler created for
        // this application.
        return SyncRepositoryModule.provideSyncRepository(app, SyncWorkSchedulerFactory.create(app)::restartSyncByTag)
    }
}
