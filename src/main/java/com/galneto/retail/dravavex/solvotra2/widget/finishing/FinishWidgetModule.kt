/*
 * Builds the activity-scoped FinishWidgetViewModel and connects its events to the hosting
 * activity. currentViewModel supplies a factory that builds the view model from the team count
 * session, connection status, team info and settings repository. The factory calls start when the
 * result is a StartableViewModel. connectToContract first checks the activity implements
 * FinishWidgetFragment.Contract, then passes it the view model's close and navigate-to-finish
 * events so the activity reacts to them.
 */
package com.galneto.retail.dravavex.solvotra2.widget.finishing

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule

object FinishWidgetModule {

    fun currentViewModel(activity: FragmentActivity): FinishWidgetViewModel {
        // ViewModelProvider only runs this factory when the activity's store has no
        // FinishWidgetViewModel yet, so later calls from the same activity return that one
        // instance.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel: ViewModel = FinishWidgetViewModel(
                    TeamCountSessionModule.getInstance(),
                    TeamCountModule.getInstance().connectionStatus,
                    TeamCountModule.getInstance().teamInfo,
                    SettingsRepositoryModule.provideRepository(activity.applicationContext)
                )
                if (viewModel is StartableViewModel) {
                    (viewModel as StartableViewModel).start()
                }
                return viewModel as T
            }
        }).get(FinishWidgetViewModel::class.java)
    }

    fun connectToContract(fragment: FinishWidgetFragment) {
        // Checking the contract before building the view model means a host without the contract
        // fails before any view model is created.
        val contract = Preconditions.assertContract(
            fragment.requireActivity(),
            FinishWidgetFragment.Contract::class.java
        )

        // This resolves to the same instance the fragment uses, so events it fires reach the
        // activity.
        val viewModel = currentViewModel(fragment.requireActivity())
        contract.connectCloseEvent(viewModel.closeEvent)
        contract.connectNavigateToFinishEvent(viewModel.navigateToFinishEvent)
    }
}
