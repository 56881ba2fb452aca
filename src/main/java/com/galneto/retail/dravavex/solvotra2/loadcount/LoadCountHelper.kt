/*
 * Creates the loading view model for the load-count fragment and connects its outcome events to
 * navigation. A private factory builds a LoadingViewModel from a sync runner, a deferred
 * count-setup step and the current filter flag. getViewModel goes through ViewModelProvider, so
 * that factory runs only when the fragment has no stored instance yet. setupCount registers the
 * device if needed, reads settings and initializes the expected-stock module. observeNavigation
 * hands the view model's three events to a navigator looked up from the activity.
 */
package com.galneto.retail.dravavex.solvotra2.loadcount

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.expectedstock5.ExpectedStockModule
import app.expectedstock5.StockCountViewModel
import app.lifecycle.BaseViewModel
import app.loading5.LoadingViewModel
import app.loading6.SyncMessagesFactory.instance as SyncMessagesFactory
import app.rfid6.ReaderConnector
import app.session2.CountActivityRegistry.INSTANCE as CountActivityRegistry
import app.session2.DeviceSessionStarter.INSTANCE as DeviceSessionStarter
import app.settings2.SettingsModule
import app.teamcount.SessionModule
import app.teamcount.TeamCountSession
import lookup.ViewModelLookup
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.settings.model.Settings
import sync.SyncRunnerFactory

object LoadCountHelper {

    private class LoadCountViewModelFactory(private val fragment: LoadCountFragment) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val app = fragment.requireActivity().application
            // Read here and captured by the loader below; null when the activity was started
            // without a count to join.
            val joiningExistingCount: String? = readJoiningCount(fragment)

            val syncRunner = SyncRunnerFactory.Builder(app!!)
                .addDateTimeOfflineCheck()
                .addDiskSpaceCheck()
                .addDalbeDor()
                .addBlock(SyncMessagesFactory.create(app))
                .build()

            // Only defined here; setupCount runs when LoadingViewModel invokes this suspend
            // lambda, not during create.
            val loadCount: (suspend () -> StockCountViewModel) = {
                LoadCountHelper.setupCount(app, joiningExistingCount)
            }
            // Sampled once at creation, whereas the fragment's loadingImage checks the filter
            // builder on every call.
            val hasCountFilter = FilterBuilderModule.hasInstance()

            return LoadingViewModel(syncRunner, loadCount, hasCountFilter).apply {
                if (this is BaseViewModel) {
                    release()
                }
            } as T
        }
    }

    fun getViewModel(fragment: LoadCountFragment): LoadingViewModel {
        // Returns the LoadingViewModel already stored for this fragment, including after a
        // configuration change, so every caller shares one instance.
        return ViewModelProvider(fragment, LoadCountViewModelFactory(fragment)).get(LoadingViewModel::class.java)
    }

    private suspend fun setupCount(application: Application, joiningExistingCount: String?): StockCountViewModel {
        // register the device first when no team count session exists yet
        if (!SessionModule.hasInstance()) {
            DeviceSessionStarter.registerDevice(application)
        }

        // Each setting is read from a freshly created repository and then cast; a stored value of
        // a different type makes the cast throw.
        val config = ExpectedStockModule.Config(
            application,
            CountActivityRegistry.getResumableActivities(),
            ReaderConnector.getInstance(application).connectionStates,
            SettingsModule.createSettingsRepository(application)[Settings.ExpectedStockOutdatedTimestamp] as Long,
            SettingsModule.createSettingsRepository(application)[Settings.IsIgnoreUnknownLabelsEnabled] as Boolean,
            SettingsModule.createSettingsRepository(application)[Settings.LantaTecByMasterData] as Boolean,
            teamCount = SessionModule.getInstance() as TeamCountSession,
            joiningExistingTeamCountId = joiningExistingCount,
            countLimit = 350000,
        )
        return ExpectedStockModule.initialize(config)
    }

    private fun readJoiningCount(fragment: LoadCountFragment): String? =
        fragment.requireActivity().intent.getStringExtra("EXTRA_JOINING_EXISTING_COUNT")

    fun observeNavigation(fragment: LoadCountFragment) {
        val navigator: LoadCountFragment.Navigator = ViewModelLookup.find(
            fragment.requireActivity(),
            LoadCountFragment.Navigator::class.java
        )
        val viewModel: LoadingViewModel = getViewModel(fragment)
        // The fallback event opens the lobby, the finished event opens resume and the complete
        // event opens the filter summary.
        navigator.openLobby(viewModel.fallbackEvent)
        navigator.openResume(viewModel.finishedEvent)
        navigator.openFilterSummary(viewModel.completeEvent)
    }
}
