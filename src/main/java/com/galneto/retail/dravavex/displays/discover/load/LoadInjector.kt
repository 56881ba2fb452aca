package com.galneto.retail.dravavex.displays.discover.load

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.displays.discover.load.LoadingCoordinator
import com.galneto.retail.domain.displays.discover.session.DiscoverSessionModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import app.loading2.LoadingWidgetViewModel
import lookup.ViewModelLookup
import app.discover4.DiscoverActivities
import sync.SyncRunnerFactory
import kotlin.reflect.KClass

/**
 * Collection of methods which enables dependency injection in the load screen by building dependency graphs.
 */
internal object LoadInjector {

    /**
     * createSession is a lambda, so the discover session is built only when the coordinator
     * invokes it, not when the coordinator is constructed.
     */
    private fun buildRepository(application: Application): LoadingCoordinator {

        return LoadingCoordinator(
            createSession = {
                @Suppress("UNCHECKED_CAST")
                val config = DiscoverSessionModule.Config(application, DiscoverActivities.INSTANCE.activities as Set<KClass<out Activity>>)

                DiscoverSessionModule.createSession(config)
            },
            siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        )
    }

    fun observeEvents(fragment: LoadFragment) {

        // The hosting activity must implement LoadCallback. It receives the close event, so the
        // activity, not the fragment, reacts when loading ends.
        ViewModelLookup.find(fragment.requireActivity(), LoadFragment.LoadCallback::class.java)
            .onLoaded(provideViewModel(fragment).closeEvent)
    }

    fun provideViewModel(fragment: LoadFragment): LoadingWidgetViewModel {
        // ViewModelProvider calls this factory only when the fragment's store has no
        // LoadingWidgetViewModel yet. The sync runner setup and release therefore run once
        // and survive configuration changes.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                val application = fragment.requireActivity().application

                val offlineController = SyncRunnerFactory.Builder(application)
                    .addDateTimeOfflineCheck()
                    .addDalbeDor()
                    .build()

                val repository = buildRepository(application)

                val viewModel = LoadingWidgetViewModel(
                    loadingBlocks = offlineController,
                    loadingCoordinator = repository
                )

                viewModel.release()

                // The cast is unchecked because modelClass is ignored and a LoadingWidgetViewModel
                // is always returned.
                return viewModel as T
            }
        }).get(LoadingWidgetViewModel::class.java)
    }
}
