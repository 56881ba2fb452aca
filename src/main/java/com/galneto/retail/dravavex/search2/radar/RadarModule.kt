/*
 * Builds the radar screen's dependencies: a fragment-scoped RadarViewModel and the search input
 * supplied by the hosting activity. The factory wires the shared search session, an observation
 * mapper and the default dispatcher, and starts the model as soon as it is built.
 */
package com.galneto.retail.dravavex.search2.radar

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.search.observation.ObservationMapper
import com.galneto.retail.domain.search.session.SearchSessionModule
import com.galneto.retail.dravavex.search2.SearchResultInput
import kotlinx.coroutines.Dispatchers

object RadarModule {

    fun currentViewModel(fragment: RadarFragment): RadarViewModel {
        // ViewModelProvider only calls the factory when no RadarViewModel is stored for this
        // fragment, so start() runs once per instance, not once per call.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                // itemStaysAtTopTime is 2000 milliseconds.
                val observationMapper = ObservationMapper(itemStaysAtTopTime = 2000L)
                return RadarViewModel(
                        session = SearchSessionModule.getInstance(),
                        observationMapper = observationMapper,
                        dispatcher = Dispatchers.Default,
                ).also { it.start() } as T
            }
        }).get(RadarViewModel::class.java)
    }

    fun getSearchInput(fragment: RadarFragment): SearchResultInput {
        // The host activity must implement RadarFragment.Contract, which is checked through
        // Preconditions.assertContract.
        val contract = fragment.requireActivity().getContract()
        return contract.provideInput()
    }

    private fun FragmentActivity.getContract(): RadarFragment.Contract {
        return Preconditions.assertContract(this, RadarFragment.Contract::class.java)
    }
}
