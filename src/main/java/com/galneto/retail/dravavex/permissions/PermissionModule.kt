/*
 * Provides the activity-scoped PermissionViewModel. On first request it is built with a repository
 * obtained from PermissionManagerModule for this activity and the given store, then started if
 * startable. Because the provider is scoped to the activity, later calls return the existing
 * instance and their store argument is not consulted.
 */
package com.galneto.retail.dravavex.permissions

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.permissions.manager.PermissionManagerModule
import com.galneto.retail.domain.permissions.repository.PermissionStore

internal object PermissionModule {
    fun currentViewModel(activity: FragmentActivity, store: PermissionStore): PermissionViewModel {
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel: ViewModel = PermissionViewModel(
                    repository = PermissionManagerModule.providePermissionRepository(
                        activity,
                        store
                    ).get()
                )
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        }).get(PermissionViewModel::class.java)
    }
}
