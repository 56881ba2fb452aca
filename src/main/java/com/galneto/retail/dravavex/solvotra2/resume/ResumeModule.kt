/*
 * Supplies the resume screen's dependencies from module singletons and builds its fragment-scoped
 * ResumeViewModel through a ViewModelProvider factory. ViewModelProvider calls the factory only
 * when it has no stored instance for the fragment. That means construction and the optional start
 * step run once for each stored instance. connectToContract then hands that same view model's
 * lobby navigation event to the hosting activity's listener.
 */
package com.galneto.retail.dravavex.solvotra2.resume

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

object ResumeModule {

    fun provideSiteRepository(): SiteRepository {
        return SiteRepositoryModule.getInstance().createSiteRepository()
    }

    internal fun teamCountSession(): TeamCountSession =
        TeamCountSessionModule.getInstance()

    internal fun teamInfo(): LiveData<TeamInfoModel> =
        teamCountSession().teamInfo

    fun currentViewModel(fragment: ResumeFragment): ResumeViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Typed as ViewModel so that the StartableViewModel check below is applied to
                    // the built instance.
                    val startableViewModel: ViewModel = ResumeViewModel(
                        teamCountSession = teamCountSession(),
                        teamInfo = teamInfo(),
                        connectionStatus = TeamCountModule.getInstance().connectionStatus
                    )
                    if (startableViewModel is StartableViewModel) {
                        startableViewModel.start()
                    }

                    // The factory ignores modelClass and always builds a ResumeViewModel, so this
                    // cast only holds for the get(ResumeViewModel::class.java) call below.
                    @Suppress("UNCHECKED_CAST")
                    return startableViewModel as T
                }
            }
        ).get(ResumeViewModel::class.java)
    }

    /**
     * The hosting activity is checked against ResumeFragment.ResumeEventListener before it receives the lobby
     * navigation event of the fragment-scoped view model.
     */
    fun connectToContract(fragment: ResumeFragment) {
        // currentViewModel returns the instance ViewModelProvider keeps for this fragment.
        // Repeated calls therefore pass the same event to the activity.
        Preconditions.assertContract(
            fragment.requireActivity(),
            ResumeFragment.ResumeEventListener::class.java
        ).handleEvent(currentViewModel(fragment).navigateToLobbyEvent)
    }
}
