/*
 * Builds and wires the pieces of the load screen. A custom factory creates the LoadViewModel, the
 * view model's navigation events are handed to the host's contract, and a suspend function is
 * supplied that opens the search session. The factory runs only when the fragment has no
 * LoadViewModel yet, so start() and the setup of the loading blocks happen once per view model,
 * not on every currentViewModel call. The search type always comes from the contract, that is,
 * from the activity's intent.
 */
package com.galneto.retail.dravavex.search2.load

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.search.session.SearchSession
import com.galneto.retail.domain.search.session.SearchSessionModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.search2.list.ListActivity
import com.galneto.retail.dravavex.search2.radar.RadarActivity
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadModule {
    /**
     * Preconditions.assertContract checks that the activity implements LoadFragment.Contract, and
     * the result is returned as that type.
     */
    private fun requireContract(activity: FragmentActivity): LoadFragment.Contract =
        Preconditions.assertContract(activity, LoadFragment.Contract::class.java)

    fun connectToContract(fragment: LoadFragment) {
        val contract = requireContract(fragment.requireActivity())
        val viewModel = currentViewModel(fragment)
        contract.connectToNavigateToRadarEvent(viewModel.navigateToRadarEvent)
        contract.connectToNavigateToListEvent(viewModel.navigateToListEvent)
    }

    fun currentViewModel(fragment: LoadFragment): LoadViewModel {
        // The factory ignores modelClass and always builds a LoadViewModel. This is correct only
        // because the only request, below, asks for LoadViewModel.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val activity = fragment.requireActivity()
                val contract = requireContract(activity)
                val app = activity.application
                val searchType = contract.provideSearchType()
                // The executor is built with a single configured loading block, and the view model
                // then drives it through start and stop.
                val loadingBlocks = LoadingBlocksModule.Builder(app)
                    .dalbeDorLoadingBlock()
                    .build()
                val viewModel = LoadViewModel(
                    searchType,
                    loadingBlocks
                ) {
                    // The lambda is only stored here; createSession runs later, inside the view
                    // model's coroutine in launchSession.
                    createSession(app, contract)
                }
                // The view model is started inside the factory, so loading begins exactly when it
                // is first created. Later lookups from the same fragment get the cached instance
                // and do not restart it.
                viewModel.start()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
        // The view model is scoped to the fragment, so the fragment and its widget contract share
        // one instance.
        return ViewModelProvider(fragment, factory).get(LoadViewModel::class.java)
    }

    private suspend fun createSession(
        app: Application,
        contract: LoadFragment.Contract
    ): SearchSession {
        // These three activity classes go into the session config as the session's supported
        // components.
        val supportedComponents = setOf(
            LoadActivity::class,
            RadarActivity::class,
            ListActivity::class
        )
        val searchType = contract.provideSearchType()
        val rfidReaderManager = RfidReaderManagerModule.get(app)
        // The reader is read when the session is created, so a reader change after that does not
        // reach this session.
        val rfidReader = rfidReaderManager.currentRfidReaderV2
        val filter = searchType.mapToFilter()
        val config = SearchSessionModule.Config(
            app,
            supportedComponents,
            rfidReader,
            filter,
            searchType
        )
        return SearchSessionModule.createSearchSession(config)
    }
}
