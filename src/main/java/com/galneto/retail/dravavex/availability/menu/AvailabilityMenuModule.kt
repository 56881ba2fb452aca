package com.galneto.retail.dravavex.availability.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule

/**
 * Module for [AvailabilityMenuFragment].
 */
object AvailabilityMenuModule {

    // region Contract

    /**
     * Connects the [AvailabilityMenuFragment] to its [AvailabilityMenuFragment.Contract], exposing its [AvailabilityMenuViewModel].
     *
     * @param fragment The fragment to connect to its [AvailabilityMenuFragment.Contract].
     */
    fun connectToContract(fragment: AvailabilityMenuFragment) {
        // The hosting activity must implement Contract; its events are wired into the contract
        // rather than into the fragment.
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            AvailabilityMenuFragment.Contract::class.java
        )
        // This is the same fragment-scoped instance the fragment uses, so the connected events
        // fire on the fragment's own taps.
        val viewModel = currentViewModel(fragment)

        contract.connectToOnBarcodeTappedEvent(viewModel.onBarcodeTappedEvent)
        contract.connectToOnListTappedEvent(viewModel.onListTappedEvent)
        contract.connectToOnManualTappedEvent(viewModel.onManualTappedEvent)
    }

    /**
     * Returns the [AvailabilityMenuViewModel] for a specific [AvailabilityMenuFragment].
     *
     * @param fragment The fragment to get the [AvailabilityMenuViewModel] from.
     * @return The [AvailabilityMenuViewModel] for [fragment].
     */
    fun currentViewModel(fragment: AvailabilityMenuFragment): AvailabilityMenuViewModel {
        // The factory only runs when no ViewModel is stored for this fragment, so start() runs
        // once per instance.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = SettingsRepositoryModule.provideRepository(
                    fragment.requireActivity().applicationContext
                )

                val viewModel: ViewModel = AvailabilityMenuViewModel(repository)
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                // The factory ignores modelClass and always builds AvailabilityMenuViewModel, so
                // this cast holds only for that class, as requested below.
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
        return ViewModelProvider(fragment, factory).get(AvailabilityMenuViewModel::class.java)
    }

    // endregion
}
