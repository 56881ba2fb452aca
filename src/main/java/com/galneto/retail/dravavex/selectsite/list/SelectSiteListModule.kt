/*
 * Supplies the site-list view model and adapter, and connects the view model's back-navigation and
 * site-selected events to the parent fragment's contract. The view model is built and started once
 * per fragment store. connectToContract and provideAdapter then fetch that same cached instance,
 * so the adapter's rows and the contract wiring share one object.
 */
package com.galneto.retail.dravavex.selectsite.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteSyncRepositoryModule

object SelectSiteListModule {

    /**
     * The contract comes from the parent fragment, and requireParentFragment throws if this
     * fragment is not nested.
     */
    fun connectToContract(fragment: SelectSiteListFragment) {
        val contract = getContract(fragment)

        contract.connectOnNavigateBackEvent(currentViewModel(fragment).onNavigateBackEvent)
        contract.connectOnSiteSelectedEvent(currentViewModel(fragment).siteSelectedEvent)
    }

    fun currentViewModel(fragment: SelectSiteListFragment): SelectSiteListViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = fragment.requireContext().applicationContext

                val viewModel = SelectSiteListViewModel(
                        OrganizationRepositoryModule.getInstance(context).provideOrganizationRepository(),
                        SiteSyncRepositoryModule.provideSiteDaoWrapper(fragment.requireActivity().application)
                )
                // Started inside the factory, so this runs only on first creation, before the
                // provider caches it.
                viewModel.start()

                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        })[SelectSiteListViewModel::class.java]
    }

    /**
     * Each call creates a new adapter, but every adapter shares the fragment's single cached view
     * model.
     */
    fun provideAdapter(fragment: SelectSiteListFragment) = SelectSiteListAdapter(currentViewModel(fragment))

    private fun getContract(fragment: SelectSiteListFragment): SelectSiteListFragment.Contract {
        return Preconditions.assertContract(fragment.requireParentFragment(), SelectSiteListFragment.Contract::class.java)
    }
}
