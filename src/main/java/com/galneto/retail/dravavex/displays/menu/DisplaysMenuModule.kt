/*
 * Connects the displays menu fragment to its host activity. It gets the fragment's view model
 * through a provider with an inline factory, then passes each of the view model's six navigation
 * events to the activity's Contract so the activity can react to menu taps. The factory builds the
 * view model from the settings repository and a site repository. connectToContract calls
 * requireActivity, so it must run only while the fragment is attached.
 */
package com.galneto.retail.dravavex.displays.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

object DisplaysMenuModule {
    fun connectToContract(fragment: DisplaysMenuFragment) {
        val contract = Preconditions.assertContract(fragment.requireActivity(), DisplaysMenuFragment.Contract::class.java)
        // Obtained through the same provider lookup as any other caller, so the events wired below
        // belong to the one instance the fragment uses.
        val currentViewModel: DisplaysMenuViewModel = currentViewModel(fragment)
        contract.connectToAddDisplaySelectSubLocationEvent(currentViewModel.navigateAddDisplaySelectSubLocationEvent)
        contract.connectToAddDisplayLoadEvent(currentViewModel.navigateAddDisplayLoadEvent)
        contract.connectToRemoveDisplaySelectSubLocationEvent(currentViewModel.navigateRemoveDisplaySelectSubLocationEvent)
        contract.connectToRemoveDisplayLoadEvent(currentViewModel.navigateRemoveDisplayLoadEvent)
        contract.connectToGardaVioEvent(currentViewModel.navigateGardaVioEvent)
        contract.connectToDiscoverTappedEvent(currentViewModel.navigateDiscoverTappedEvent)
    }

    fun currentViewModel(fragment: DisplaysMenuFragment): DisplaysMenuViewModel {
        // The provider is scoped to the fragment, so the factory runs only on the first request;
        // later calls for the same fragment return the stored instance.
        return ViewModelProvider(
            owner = fragment,
            factory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The application context is used instead of the activity because the view
                    // model can outlive the activity across configuration changes.
                    val context = fragment.requireActivity().applicationContext
                    return DisplaysMenuViewModel(
                        SettingsRepositoryModule.provideRepository(context),
                        SiteRepositoryModule.getInstance().createSiteRepository()
                    ).apply {
                        // The unchecked cast to T holds because this provider is only asked for
                        // DisplaysMenuViewModel.
                        @Suppress("UNCHECKED_CAST")
                        if (this is StartableViewModel) {
                            start()
                        }
                    } as T
                }
            }
        )[DisplaysMenuViewModel::class.java]
    }
}
