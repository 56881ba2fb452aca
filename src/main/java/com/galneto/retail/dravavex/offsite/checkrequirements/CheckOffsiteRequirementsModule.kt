/*
 * Hands the activity the view model's loading-done event and gives the fragment the loading view
 * state, both from one view model scoped to the fragment. The ViewModelProvider factory runs only
 * when the fragment's store has no such view model yet, so the site repository is built and
 * start() is called once, and later calls to currentViewModel return the same instance.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

object CheckOffsiteRequirementsModule {

    fun connectToContract(fragment: CheckOffsiteRequirementsFragment) {
        val vm = currentViewModel(fragment)
        // requireActivity means the fragment must already be attached to its activity when this is
        // called.
        getContract(fragment.requireActivity()).connectOnLoadingDoneEvent(vm.onLoadingDoneEvent)
    }

    fun getLoadingState(fragment: CheckOffsiteRequirementsFragment): LiveData<LoadingWidgetViewState> {
        return currentViewModel(fragment).viewState
    }

    private fun getContract(activity: FragmentActivity): CheckOffsiteRequirementsFragment.Contract {
        return Preconditions.assertContract(activity, CheckOffsiteRequirementsFragment.Contract::class.java)
    }

    fun currentViewModel(fragment: CheckOffsiteRequirementsFragment): CheckOffsiteRequirementsViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
                    val viewModel = CheckOffsiteRequirementsViewModel(siteRepository)
                    // Starting inside the factory ties the requirement check to creation rather
                    // than to each lookup.
                    viewModel.start()
                    @Suppress("UNCHECKED_CAST")
                    return viewModel as T
                }
            }
        ).get(CheckOffsiteRequirementsViewModel::class.java)
    }
}
