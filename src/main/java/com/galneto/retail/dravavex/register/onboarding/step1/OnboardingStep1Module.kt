/*
 * Returns the onboarding step-one view model scoped to the hosting activity and connects its two
 * events to the activity's contract. On first use the factory builds the model from fixed
 * constructor values. connectToContract gets the activity's Contract, then hands over the
 * store-unavailable and next-step streams.
 */
package com.galneto.retail.dravavex.register.onboarding.step1

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel

object OnboardingStep1Module {

    /**
     * ViewModelProvider keyed on the activity keeps one instance per activity, so the factory runs
     * only when none is stored yet and later calls return that same model.
     */
    fun currentViewModel(activity: FragmentActivity): OnboardingStep1ViewModel {
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel = OnboardingStep1ViewModel("2023.3.1", "", "1064318")
                if (viewModel is StartableViewModel) {
                    (viewModel as StartableViewModel).start()
                }
                return viewModel as T
            }
        })[OnboardingStep1ViewModel::class.java]
    }

    fun connectToContract(activity: FragmentActivity) {
        // The contract is obtained before the view model, so the activity must implement
        // OnboardingStep1Fragment.Contract before any events are connected.
        val contract = Preconditions.assertContract(activity, OnboardingStep1Fragment.Contract::class.java)
        val viewModel = currentViewModel(activity)
        contract.connectRegisteredStoreNoLongerAvailable(viewModel.onRegisteredStoreNoLongerAvailableEvent)
        contract.connectNextStepTappedEvent(viewModel.onNextStepEvent)
    }
}
