/*
 * Supplies the lobby screen's dependencies from singleton modules: the site repository, the shared
 * count info, and a LobbyViewModel scoped to the fragment and built from the team count session,
 * the current RFID reader and the connection status. connectToContract gets its view model through
 * currentViewModel, so the activity is wired to the instance the fragment holds.
 */
package com.galneto.retail.dravavex.solvotra2.lobby

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

object LobbyModule {
    fun provideSiteRepository(): SiteRepository = SiteRepositoryModule.getInstance().createSiteRepository()

    fun provideCountInfo(): LiveData<CountInfoModel> = TeamCountSessionModule.getInstance().countInfo

    /**
     * @param fragment Used to lookup the current ViewModel instance.
     */
    fun currentViewModel(fragment: LobbyFragment): LobbyViewModel {
        // The factory runs only when the fragment's ViewModelStore has no LobbyViewModel yet;
        // later calls return the stored instance.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The session is fetched once and supplies four of the constructor's arguments.
                val teamCountSession = TeamCountSessionModule.getInstance()
                val model = LobbyViewModel(
                    RfidReaderManagerModule.get(fragment.requireContext()).currentRfidReaderV2 as LiveData<RfidReaderV2>,
                    teamCountSession.teamInfo,
                    teamCountSession.countInfo,
                    teamCountSession.teamCountVisible,
                    teamCountSession,
                    TeamCountModule.getInstance().connectionStatus
                )
                // Start therefore runs once for each created view model, not on every lookup.
                if (model is StartableViewModel) {
                    (model as StartableViewModel).start()
                }
                // The unchecked cast holds because the get call below only asks for
                // LobbyViewModel.
                return model as T
            }
        }).get(LobbyViewModel::class.java)
    }

    /**
     * Connect the correct Contract.
     *
     * @param fragment the Fragment for which to create the contract. Used to lookup the correct Contract instance
     */
    fun connectToContract(fragment: LobbyFragment) {
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment.
        val contract: LobbyFragment.Contract =
            Preconditions.assertContract(fragment.requireActivity(), LobbyFragment.Contract::class.java)
        val viewModel = currentViewModel(fragment)
        contract.connectNavigateToCheckEvent(viewModel.navigateToCheckEvent)
        contract.connectCloseEvent(viewModel.closeEvent)
    }
}
