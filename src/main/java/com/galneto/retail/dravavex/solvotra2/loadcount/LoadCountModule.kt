/*
 * Builds the load-count view model and the team count session that the view model opens later.
 * currentViewModel supplies the loading blocks, a deferred session factory and a filter-builder
 * flag. connectToContract hands the model's three navigation events to the host activity's
 * contract.
 */
package com.galneto.retail.dravavex.solvotra2.loadcount

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.session.LoadingCoordinator
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.solvotra2.ActivityScopes
import com.galneto.retail.dravavex.solvotra2.CountModule
import com.galneto.retail.dravavex.solvotra2.loadingblocks.CountLoadingBlocksModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadCountModule {

    /**
     * If TeamCountModule has no instance, one is created first, so teamCount below always reads an
     * existing count.
     */
    private suspend fun createSession(app: Application, joiningExistingTeamCountId: String?): LoadingCoordinator {
        if (!TeamCountModule.hasInstance()) {
            CountModule.createTeamCount(app)
        }
        // Each setting comes from its own repository lookup, and the stale-stock timestamp is cast
        // to Long. joiningExistingTeamCount is null whenever the launching intent lacks the
        // joining extra.
        return TeamCountSessionModule.createSession(
            TeamCountSessionModule.Config(
                context = app,
                countSessionScope = ActivityScopes.countSessionScope,
                rfidReader = RfidReaderManagerModule.get(app).currentRfidReaderV2,
                expectedStockPeriodStaleTS = SettingsRepositoryModule.provideRepository(app)
                    .get(Settings.ExpectedStockOutdatedTimestamp) as Long,
                ignoreUnknownLabelEnabled = SettingsRepositoryModule.provideRepository(app)
                    .get(Settings.IsIgnoreUnknownLabelsEnabled),
                teamCount = TeamCountModule.getInstance(),
                joiningExistingTeamCount = joiningExistingTeamCountId,
            )
        )
    }

    fun connectToContract(fragment: LoadCountFragment) {
        fragment.requireActivity().run {
            val contract = Preconditions.assertContract(this, LoadCountFragment.Contract::class.java)
            // All three events come from the single view model instance scoped to the fragment, so
            // navigation raised by the model reaches the activity.
            currentViewModel(fragment).run {
                contract.connectNavigateToLobbyEvent(navigateToLobbyEvent)
                contract.connectNavigateToResumeEvent(navigateToResumeEvent)
                contract.connectNavigateToFilterSummaryEvent(navigateToFilterSummaryEvent)
            }
        }
    }

    fun currentViewModel(fragment: LoadCountFragment): LoadCountViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application and the joining id are read once, when the factory first runs,
                // and the session lambda captures them.
                val app = fragment.requireActivity().application
                val joiningExistingTeamCountId = getJoiningExistingTeamCountId(fragment)
                // Blocks are added in this order: date-time check, disk-space check, dalbeDor,
                // then team count sync. The lambda is not run here, so createSession happens only
                // when the view model invokes it. The filter-builder flag is a snapshot taken at
                // creation.
                val model: ViewModel = LoadCountViewModel(
                    LoadingBlocksModule.Builder(app)
                        .dateTimeCheckLoadingBlock()
                        .diskSpaceCheckLoadingBlock()
                        .dalbeDorLoadingBlock()
                        .addLoadingBlock(CountLoadingBlocksModule.createTeamCountSyncLoadingBlock(app))
                        .build(),
                    { createSession(app, joiningExistingTeamCountId) },
                    FilterBuilderModule.hasInstance()
                )
                if (model is StartableViewModel) {
                    model.start()
                }
                @Suppress("UNCHECKED_CAST")
                return model as T
            }
        }
        return ViewModelProvider(fragment, factory).get(LoadCountViewModel::class.java)
    }

    /**
     * getStringExtra yields null when the activity's intent has no such extra.
     */
    private fun getJoiningExistingTeamCountId(fragment: LoadCountFragment) =
        fragment.requireActivity().intent.getStringExtra("EXTRA_JOINING_EXISTING_COUNT")
}
