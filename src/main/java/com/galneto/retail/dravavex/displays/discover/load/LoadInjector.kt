package com.galneto.retail.dravavex.displays.discover.load

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.discover3.SuggestionsModule
import loading.LoadRepository
import app.loading2.LoadingWidgetViewModel
import lookup.ViewModelLookup
import app.discover4.DiscoverActivities
import app.site4.SiteRepositoryProvider
import sync.SyncRunnerFactory

/**
 * Collection of methods which enables dependency injection in the load screen by building dependency graphs.
 */
internal object LoadInjector {

    /**
     * articleProvider is a lambda, so the suggestions view model is built only when the repository
     * invokes it, not when the repository is constructed.
     */
    private fun buildRepository(application: Application): LoadRepository {

        return LoadRepository(
            articleProvider = {

                val config = SuggestionsModule.Config2(application, DiscoverActivities.activities)

                SuggestionsModule.createViewModel(config)
            },
            siteRepository = SiteRepositoryProvider.holder.createSiteRepository()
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
        // LoadingWidgetViewModel yet. The sync runner setup and cookOnDisplay therefore run once
        // and survive configuration changes.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {

                val application = fragment.requireActivity().application

                val offlineController = SyncRunnerFactory.Builder(application)
                    .addDateTimeOfflineCheck()
                    .addDalbeDor()
                    .build()

                val repository = buildRepository(application)

                val viewModel = LoadingWidgetViewModel(
                    offlineController = offlineController,
                    repository = repository
                )

                viewModel.cookOnDisplay()

                // The cast is unchecked because modelClass is ignored and a LoadingWidgetViewModel
                // is always returned.
                return viewModel as T
            }
        }).get(LoadingWidgetViewModel::class.java)
    }
}
