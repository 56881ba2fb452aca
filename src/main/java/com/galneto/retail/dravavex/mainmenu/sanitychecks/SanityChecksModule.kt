/*
 * Builds the sanity-check ViewModel for an activity from application-level dependencies.
 * ViewModelProvider keeps one instance per activity scope. So the factory, and the start() call
 * inside it, only run when no instance exists yet, and later calls return the cached one.
 */
package com.galneto.retail.dravavex.mainmenu.sanitychecks

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule
import com.galneto.retail.dravavex.widget.loading.startupSettingsSyncLoadingBlock

object SanityChecksModule {

    fun currentViewModel(activity: FragmentActivity): SanityChecksViewModel {
        val viewModelFactory = object : ViewModelProvider.Factory {
            // modelClass is not consulted. The result is always a SanityChecksViewModel cast to T,
            // which matches the class requested by get() below.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val application = activity.application
                val loadingBlockExecutor = createLoadingBlockExecutor(application)

                val textProvider = TextProviderModule.provideTextProvider(application.applicationContext)
                // This settings repository is where the ViewModel reads the minimum app version
                // from.
                val appVersionProvider = SettingsRepositoryModule.provideRepository(application.applicationContext)
                return SanityChecksViewModel(loadingBlockExecutor, textProvider, appVersionProvider).also {
                    if (it is StartableViewModel) {
                        it.start()
                    }
                } as T
            }
        }
        return ViewModelProvider(activity, viewModelFactory).get(SanityChecksViewModel::class.java)
    }

    /**
     * Each call uses a fresh builder and registers the date/time, app-version and settings-sync
     * blocks in this order.
     */
    private fun createLoadingBlockExecutor(application: Application): LoadingBlockExecutor {
        return LoadingBlocksModule.Builder(application)
            .startupDateTimeCheckLoadingBlock()
            .startupAppVersionCheckLoadingBlock()
            .startupSettingsSyncLoadingBlock()
            .build()
    }
}
