/*
 * Connects a CurrentStatusBarWidgetFragment to its parent fragment and builds its view model.
 * connectToContract requires the parent to implement the fragment's Contract, gets the view model,
 * then passes the contract the model's input and its two navigation events. provideViewModel
 * builds the model from repositories that receive the application context, and starts it once,
 * when it is created.
 */
package com.galneto.retail.dravavex.identify.widgets.currentstatusbar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule

object CurrentStatusBarWidgetModule {

    fun connectToContract(fragment: CurrentStatusBarWidgetFragment) {
        // requireParentFragment throws if the fragment has no parent fragment, and the parent must
        // implement Contract.
        val contract = Preconditions.assertContract(
            fragment.requireParentFragment(),
            CurrentStatusBarWidgetFragment.Contract::class.java)
        val model = provideViewModel(fragment)
        contract.connectInput(model.input)
        contract.connectNavigateToStatusEvent(model.onNavigateToStatusEvent)
        contract.connectNavigateToStatusTutorialsEvent(model.onNavigateToStatusTutorialEvent)
    }

    fun provideViewModel(fragment: CurrentStatusBarWidgetFragment): CurrentStatusBarWidgetViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = fragment.requireContext().applicationContext
                val assignStatusRepository = AssignStatusRepositoryModule.instance(applicationContext).repository
                val settingsRepository = SettingsRepositoryModule.provideRepository(applicationContext)
                val model = CurrentStatusBarWidgetViewModel(assignStatusRepository, settingsRepository)
                (model as? StartableViewModel)?.start()
                // The factory ignores modelClass and always builds this view model, which is valid
                // only because get asks for this class.
                return model as T
            }
        }).get(CurrentStatusBarWidgetViewModel::class.java)
}
