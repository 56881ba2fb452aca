/*
 * Wires the sub-location widget fragment to its parent fragment's contract and to a
 * SelectSubLocationWidgetViewModel scoped to the fragment. currentViewModel goes through
 * ViewModelProvider, so the factory runs only when no instance is yet stored for the fragment.
 * That factory builds the view model from the repository and the parent's subtype list, then
 * starts it. Later calls from connectToContract and provideAdapter receive the stored instance.
 * contract requires the parent fragment to implement SelectSubLocationWidgetFragment.Contract.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

object SelectSubLocationWidgetModule {

    fun connectToContract(fragment: SelectSubLocationWidgetFragment) {
        val contract = contract(fragment)
        val viewModel = currentViewModel(fragment)
            // The parent is handed the view model's tap event stream so it can observe which
            // location id was tapped.
            contract.connectLocationTappedEvent(viewModel.onLocationTappedEvent)
    }

    fun currentViewModel(fragment: SelectSubLocationWidgetFragment): SelectSubLocationWidgetViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val mvvmContract = contract(fragment)
                val viewModel =  SelectSubLocationWidgetViewModel(
                    siteRepository = provideSiteRepository(),
                    orderedSubTypesToShow = mvvmContract.subLocationTypesToShow
                )
                // Starting inside the factory means loading runs once, when the instance is
                // created, not on every lookup.
                viewModel.start()
                return viewModel as T
            }

        })[SelectSubLocationWidgetViewModel::class.java]
    }

    fun provideAdapter(fragment: SelectSubLocationWidgetFragment): SelectSubLocationWidgetAdapter {
        return SelectSubLocationWidgetAdapter(currentViewModel(fragment))
    }

    internal fun contract(fragment: SelectSubLocationWidgetFragment): SelectSubLocationWidgetFragment.Contract {
        return Preconditions.assertContract(
            fragment.requireParentFragment(),
            SelectSubLocationWidgetFragment.Contract::class.java
        )
    }

    internal fun provideSiteRepository(): SiteRepository {
        // A repository is created on each call, but only the factory calls this, so one view model
        // holds one repository.
        return SiteRepositoryModule.getInstance().createSiteRepository()
    }
}
