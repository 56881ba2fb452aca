/*
 * Wires the filter summary screen to its host activity and builds its view model from the shared
 * filter builder and team count singletons. connectToContract first gets the fragment-scoped view
 * model through currentViewModel. It then hands that model's three navigation events to the
 * activity, which must implement FilterSummaryFragment.Contract. ViewModelProvider keeps one
 * instance per fragment store, so repeated calls return the same view model and the factory runs
 * only on the first request.
 */
package com.galneto.retail.dravavex.solvotra2.filtersummary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule

object FilterSummaryModule {

    fun connectToContract(fragment: FilterSummaryFragment) {
        val activity = fragment.requireActivity()
        val viewModel = currentViewModel(fragment)
        val contract = Preconditions.assertContract(activity, FilterSummaryFragment.Contract::class.java)
        contract.connectNavigateToLobby(viewModel.navigateToLobbyEvent)
        contract.connectNavigateToEditFilterEvent(viewModel.navigateToEditFilterEvent)
        contract.connectNavigateToTeamStatusEvent(viewModel.navigateToTeamStatusEvent)
    }

    fun currentViewModel(fragment: FilterSummaryFragment): FilterSummaryViewModel =
        ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // modelClass is ignored, and a FilterSummaryViewModel is always built. Its
                // repository is the one owned by the same FilterBuilder instance, so the filter
                // and the quantities queried for it come from one source.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val filterBuilder = FilterBuilderModule.getInstance()
                    return FilterSummaryViewModel(
                        filterBuilder = filterBuilder,
                        soldeDorRepository = filterBuilder.repository,
                        teamInfo = TeamCountModule.getInstance().teamInfo,
                        teamCountStatus = TeamCountModule.getInstance().connectionStatus,
                    ).apply {
                        if (this is StartableViewModel) {
                            start()
                        }
                    } as T
                }
            }
        ).get(FilterSummaryViewModel::class.java)

    /**
     * Only delegates to SelectedSiteRepositoryModule, adding no scoping or caching of its own.
     */
    fun provideSelectedSiteRepository(context: Context): SelectedSiteRepository {
        return SelectedSiteRepositoryModule.provideSelectSiteRepository(context)
    }
}
