/*
 * Wires CheckFragment to its CheckViewModel and to the host activity's contract. currentViewModel
 * builds a ViewModelProvider scoped to the fragment, with a factory that builds the view model
 * from the team count connection status and the team count session. connectToContract reuses that
 * same fragment-scoped instance and hands its navigate-to-details event to the activity.
 */
package com.galneto.retail.dravavex.solvotra2.check

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel

object CheckModule {
    fun connectToContract(fragment: CheckFragment) {
        // The activity must implement CheckFragment.Contract, and the event it connects is the one
        // from the instance currentViewModel returns.
        Preconditions.assertContract(fragment.requireActivity(), CheckFragment.Contract::class.java)
            .connectNavigateToCheckDetailsEvent(
                currentViewModel(fragment).getNavigateToCheckDetailsEvent()
            )
    }

    fun provideSiteRepository(): SiteRepository {
        return SiteRepositoryModule.getInstance().createSiteRepository()
    }

    fun currentViewModel(fragment: CheckFragment): CheckViewModel {
        val viewModelProvider =
            ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                // The provider calls this only when it holds no CheckViewModel for this fragment
                // yet, so each instance is built and started once.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return CheckViewModel(
                        (TeamCountModule.getInstance() as TeamCount).connectionStatus,
                        TeamCountSessionModule.getInstance()
                    ).apply {
                        if (this is StartableViewModel) {
                            start()
                        }
                    } as T
                }
            })
        // Later calls for the same fragment return the stored instance instead of building a new
        // one.
        return viewModelProvider.get(CheckViewModel::class.java)
    }
}
