/*
 * Builds the task list's view model and adapter for a TaskListFragment and links the view model to
 * the host activity. currentViewModel keeps one view model per fragment and makes it only on first
 * request. It reads the list type from the activity's contract. It builds the sync repository from
 * the application and a scheduler's restartSyncByTag callback. connectToContract and
 * provideAdapter both go through currentViewModel, so the activity and the adapter share the same
 * instance.
 */
package com.galneto.retail.dravavex.status.synchronization.list

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.sync.SyncRepository
import com.galneto.retail.domain.sync.SyncRepositoryModule
import app.sync.work.SyncWorkSchedulerFactory
import com.galneto.retail.dravavex.status.synchronization.model.TaskListType

internal object TaskListModule {

    /**
     * The scheduler is made from the application and passed only as a restartSyncByTag method
     * reference, so the repository can restart sync by tag without holding the scheduler.
     */
    private fun resolveSyncRepository(fragment: TaskListFragment): SyncRepository {
        return SyncRepositoryModule.provideSyncRepository(fragment.requireActivity().application, SyncWorkSchedulerFactory.create(fragment.requireActivity().application)::restartSyncByTag)
    }

    private fun resolveTaskListType(fragment: TaskListFragment): TaskListType {
        return contractFrom(fragment.requireActivity()).taskListType
    }

    fun connectToContract(fragment: TaskListFragment) {
        // Hands the activity the view model's tap stream, so taps forwarded by onTaskTapped reach
        // the contract.
        contractFrom(fragment.requireActivity()).connectOnTaskListItemTappedEvent(currentViewModel(fragment).connectOnTaskListItemTappedEvent)
    }

    fun currentViewModel(fragment: TaskListFragment): TaskListViewModel {
        // The provider is scoped to the fragment, so this factory runs only when the fragment's
        // store has no TaskListViewModel yet. Later calls return the stored instance.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = fragment.requireContext().applicationContext
                val viewModel = TaskListViewModel(
                    resolveTaskListType(fragment),
                    resolveSyncRepository(fragment),
                    TaskListMapper(),
                    TextProviderModule.provideTextProvider(context)
                )
                // start() is called only when the new instance implements StartableViewModel.
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                // The cast is unchecked; it holds because get() asks only for TaskListViewModel.
                return viewModel as T
            }
        }).get(TaskListViewModel::class.java)
    }

    fun provideAdapter(fragment: TaskListFragment): TaskListAdapter = TaskListAdapter(currentViewModel(fragment))

    /**
     * Gets the activity as TaskListFragment.Contract through Preconditions.assertContract.
     */
    private fun contractFrom(fragmentActivity: FragmentActivity): TaskListFragment.Contract {
        return Preconditions.assertContract(fragmentActivity, TaskListFragment.Contract::class.java)
    }
}
