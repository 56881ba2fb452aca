/*
 * Builds the Finish screen's view model and passes its close event to the hosting activity's
 * contract. currentViewModel scopes the view model to the fragment through ViewModelProvider, so
 * the factory runs only when no instance exists yet. Later calls, including the one inside
 * connectToContract, get back that same object.
 */
package com.galneto.retail.dravavex.solvotra2.finish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

object FinishModule {

    fun connectToContract(fragment: FinishFragment) {
        val contract = Preconditions.assertContract(fragment.requireActivity(), FinishFragment.Contract::class.java)
        contract.connectCloseEvent(currentViewModel(fragment).closeEvent)
    }

    fun currentViewModel(fragment: FinishFragment): FinishViewModel {
        // Runs only on first creation for this fragment. start is called then if the model
        // implements StartableViewModel, and never on later lookups.
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val model: ViewModel = FinishViewModel(
                    TeamCountSessionModule.getInstance()
                )
                if (model is StartableViewModel) {
                    model.start()
                }
                @Suppress("UNCHECKED_CAST")
                return model as T
            }
        }
        return ViewModelProvider(fragment, factory).get(FinishViewModel::class.java)
    }

    fun provideSiteRepository(): SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
}
