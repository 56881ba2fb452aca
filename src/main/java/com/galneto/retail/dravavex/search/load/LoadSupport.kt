/*
 * Builds and wires the search view model behind LoadFragment. getViewModel asks a
 * ViewModelProvider scoped to the fragment, so ViewModelFactory runs only when the fragment has no
 * SearchResultsViewModel yet, and later calls share that instance. The factory takes the search
 * input from the host activity's Listener and gives the view model a loader lambda. That lambda
 * calls loadSearch with whatever settings and clear-cache flag it is later invoked with.
 * bindFragment then hands the view model's result and list events back to the listener for
 * navigation.
 */
package com.galneto.retail.dravavex.search.load

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lookup.ViewModelLookup.lookup
import com.galneto.retail.dravavex.search.list.ListActivity
import com.galneto.retail.dravavex.search.radar.RadarActivity
import scan.SearchModule as SearchLoader
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import app.settings2.SettingsModule
import reader2.ReaderConstants
import app.rfid6.ReaderConnector
import sync.SyncRunnerFactory
import app.search3.SearchResultsViewModel

/**
 * Contains functions used to bind [LoadFragment]
 */
object LoadSupport {

    private fun composeListener(
        activity: FragmentActivity
    ): LoadFragment.Listener {
        return lookup(activity, LoadFragment.Listener::class.java)
    }

    /**
     * Suspends inside SearchLoader.provideSearch. clearCache is passed on as ignorePostFiltering,
     * and the three activities of this search flow are given as the scope.
     */
    private suspend fun loadSearch(
        app: Application,
        settings: ReaderConstants.LabelFilter,
        listener: LoadFragment.Listener,
        clearCache: Boolean
    ) = SearchLoader.provideSearch(
        SearchLoader.Config(
            app,
            scope = setOf(
                LoadActivity::class,
                RadarActivity::class,
                ListActivity::class
            ),
            connectedReader = ReaderConnector.getInstance(app).connectionStates as LiveData<RfidReaderV2>,
            searchFilter = settings,
            input = listener.searchInput,
            ignorePostFiltering = clearCache
        )
    )

    /**
     * Requires the fragment to be attached, since requireActivity throws otherwise.
     */
    fun bindFragment(fragment: LoadFragment) {
        val listener = composeListener(fragment.requireActivity())
        val viewModel = getViewModel(fragment)
        listener.navigateToRadar(viewModel.searchResults)
        listener.navigateToList(viewModel.listInputEvent)
    }

    fun getViewModel(fragment: LoadFragment): SearchResultsViewModel {
        return ViewModelProvider(
            fragment,
            factory = ViewModelFactory(fragment)
        )[SearchResultsViewModel::class.java]
    }

    class ViewModelFactory internal constructor(private val fragment: LoadFragment) :
        ViewModelProvider.Factory {

        /**
         * modelClass is not checked and a SearchResultsViewModel is always returned, which matches
         * the only class getViewModel requests.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val activity = fragment.requireActivity()
            val listener = composeListener(activity)
            val application = activity.application
            val input = listener.searchInput
            val settingsRepository =
                SettingsModule.createSettingsRepository(application.applicationContext)
            val loadingStateController = SyncRunnerFactory.Builder(application)
                .addDalbeDor()
                .build()
            val viewModel = SearchResultsViewModel(
                input,
                settingsRepository,
                loadingStateController,
                { settings, clearCache ->
                    loadSearch(application, settings, listener, clearCache)
                }
            )
            viewModel.release()
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
