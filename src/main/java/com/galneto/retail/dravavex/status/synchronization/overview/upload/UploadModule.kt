/*
 * Creates the upload status view model for a fragment and connects its navigation event to the
 * hosting activity. Because currentViewModel uses ViewModelProvider, the factory runs only while
 * the fragment's store lacks an UploadViewModel, and later calls get that same instance. Both
 * entry points call requireActivity, so they need an attached fragment.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.upload

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.sync.SyncRepositoryModule
import app.sync.work.SyncWorkSchedulerFactory

object UploadModule {

    fun connectToContract(fragment: UploadFragment) {
        requireContract(fragment.requireActivity())
            .connectOnNavigateToTaskListEvent(currentViewModel(fragment).onNavigateToTaskListEvent)
    }

    private fun requireContract(activity: FragmentActivity): UploadFragment.Contract {
        return Preconditions.assertContract(activity, UploadFragment.Contract::class.java)
    }

    fun currentViewModel(fragment: UploadFragment): UploadViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // A fresh repository is built on the application for each new view model, with
                // restartSyncByTag passed as a bound reference to restart sync work.
                val syncRepository = SyncRepositoryModule.provideSyncRepository(fragment.requireActivity().application, SyncWorkSchedulerFactory.create(fragment.requireActivity().application)::restartSyncByTag)
                UploadViewModel(syncRepository).let {
                    (it as? StartableViewModel)?.start()
                    @Suppress("UNCHECKED_CAST")
                    return it as T
                }
            }
        }).get(UploadViewModel::class.java)
    }
}
