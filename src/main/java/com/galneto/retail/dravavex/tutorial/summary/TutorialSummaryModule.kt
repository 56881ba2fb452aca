/*
 * Connects the tutorial summary screen to its hosting activity. currentViewModel builds or reuses
 * a fragment-scoped TutorialSummaryViewModel that holds the contract's tutorial. connectToContract
 * hands that ViewModel's navigation event back to the same contract, so the fragment must already
 * be attached.
 */
package com.galneto.retail.dravavex.tutorial.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel

object TutorialSummaryModule {

    fun connectToContract(fragment: TutorialSummaryFragment) {
        getContract(fragment).connectStartTutorialTappedEvent(currentViewModel(fragment).navigateStartTutorialEvent)
    }

    fun currentViewModel(fragment: TutorialSummaryFragment): TutorialSummaryViewModel {
        // The factory ignores modelClass and always builds a TutorialSummaryViewModel.
        // ViewModelProvider calls it only when the fragment's store has none yet, so start runs
        // once per created instance.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                val viewModel = TutorialSummaryViewModel(getContract(fragment).getTutorialModel())

                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }


                return viewModel as T
            }
        }
        val viewModel = ViewModelProvider(fragment, factory)
            .get(TutorialSummaryViewModel::class.java)
        return viewModel
    }

    fun getContract(fragment: TutorialSummaryFragment): TutorialSummaryFragment.Contract {
        // requireActivity throws IllegalStateException when the fragment has no activity.
        val activity = fragment.requireActivity()
        return Preconditions.assertContract(activity, TutorialSummaryFragment.Contract::class.java)
    }
}
