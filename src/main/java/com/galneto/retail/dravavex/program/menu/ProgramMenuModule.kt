/*
 * Builds the program menu's view model and links its navigation events to the hosting activity.
 * currentViewModel gets the model from a ViewModelProvider bound to the fragment, and its factory
 * supplies settings, sub-location, session and write-flow dependencies. connectToContract uses
 * that model and passes its four navigation events to the activity's Contract. Both need the
 * fragment attached, since requireContext and requireActivity throw otherwise.
 */
package com.galneto.retail.dravavex.program.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.program.session.ProgramSessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.program.ProgramConstants
import com.galneto.retail.dravavex.program.flow.WriteFlowStarterModule
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationDecider

object ProgramMenuModule {
    fun connectToContract(fragment: ProgramMenuFragment) {
        // Both calls return the same stored instance for this fragment, so the events wired here
        // are the same ones the fragment sees.
        currentViewModel(fragment).also { viewModel ->
            with(fragment.requireContract()) {
                onNavigateBarcodeEvent(viewModel.navigateBarcodeEvent)
                onNavigateListEvent(viewModel.navigateListEvent)
                onNavigateManualEvent(viewModel.navigateManualEvent)
                onNavigateSelectSubLocationEvent(viewModel.navigateToSelectSubLocationEvent)
            }
        }
    }

    fun currentViewModel(fragment: ProgramMenuFragment): ProgramMenuViewModel {
        val applicationContext = fragment.requireContext().applicationContext
        // This is built on every call, even when the provider returns an existing model and the
        // factory never runs.
        val selectSubLocationDecider = SelectSubLocationDecider(SiteRepositoryModule.getInstance().createSiteRepository())
        val application = fragment.requireActivity().application
        // create runs only when the fragment's ViewModelStore holds no ProgramMenuViewModel, so
        // start() runs once per stored model.
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ProgramMenuViewModel(
                    SettingsRepositoryModule.provideRepository(applicationContext),
                    selectSubLocationDecider,
                    { locationId ->
                        ProgramSessionModule.createProgramSessionModule(
                            ProgramSessionModule.Config(
                                application,
                                ProgramConstants.programSessionScope,
                                locationId
                            )
                        )
                    },
                    WriteFlowStarterModule.create(fragment.requireContext()),
                ).apply {
                    // The cast to Any lets the is-check compile whatever supertypes
                    // ProgramMenuViewModel declares.
                    if ((this as Any) is StartableViewModel) start()
                } as T
            }
        }
        return ViewModelProvider(fragment, viewModelFactory).get(ProgramMenuViewModel::class.java)
    }

    private fun ProgramMenuFragment.requireContract(): ProgramMenuFragment.Contract =
        Preconditions.assertContract(requireActivity(), ProgramMenuFragment.Contract::class.java)
}
