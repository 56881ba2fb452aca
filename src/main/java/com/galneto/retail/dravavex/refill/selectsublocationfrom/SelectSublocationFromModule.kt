/*
 * Wires the source-sublocation screen by building its view model and handing the view model's two
 * navigation LiveData streams to the hosting activity. connectToContract needs the fragment
 * attached, since requireActivity throws otherwise, and the activity must implement Host for
 * assertContract to pass.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationDecider

object SelectSublocationFromModule {


    fun connectToContract(fragment: SelectSublocationFromFragment) {
        val viewModel = currentViewModel(fragment)
        val contract = getContract(fragment)

        // The host gets the LiveData objects themselves, so it sees every later post rather than a
        // single value.
        contract.onNavigateLoadRefill(viewModel.onNavigateRefillLoadEvent)
        contract.onNavigateSelectSubLocation(viewModel.onNavigateSelectSubLocationEvent)
    }

    fun currentViewModel(fragment: SelectSublocationFromFragment): SelectSublocationFromViewModel {
        // The decider and the view model share this one repository instance.
        val siteRepository: SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        val decider = SelectSubLocationDecider(siteRepository)
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun<T: ViewModel> create(modelClass: Class<T>): T {
                val viewModel: ViewModel = SelectSublocationFromViewModel(siteRepository, decider)
                // Start the view model right away when it supports being started
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                return viewModel as T
            }
        }
        // The factory runs only when no view model is cached for this fragment, so start() runs
        // once per view model.
        return ViewModelProvider(fragment, viewModelFactory).get(SelectSublocationFromViewModel::class.java)
    }
    private fun getContract(fragment: SelectSublocationFromFragment): SelectSublocationFromFragment.Host {
        return Preconditions.assertContract(fragment.requireActivity(), SelectSublocationFromFragment.Host::class.java)
    }
}
