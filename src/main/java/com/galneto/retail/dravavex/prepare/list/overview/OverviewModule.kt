/*
 * Wires the overview screen by hand: an activity-scoped view model, the link from its tap event to
 * the hosting activity's listener, and the outdated-data message manager with its real
 * dependencies. Because the view model is scoped to the fragment's activity, connectToContract and
 * the fragment share the same instance.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.connectivity.ConnectionStatusFactory
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.messagebar.MessageBarRepository
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule
import com.galneto.retail.domain.searchlists.repository.SearchListRepository
import com.galneto.retail.domain.searchlists.repository.SearchListRepositoryModule

object OverviewModule {

    fun currentViewModel(activity: FragmentActivity): OverviewViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) : T {

                // The provider calls this factory only when the activity's store holds no
                // OverviewViewModel yet. The cast to T holds only because this factory is used for
                // OverviewViewModel alone.
                return OverviewViewModel().also { if (it is StartableViewModel) it.start() } as T
            }
        }

        return ViewModelProvider(activity, factory).get(OverviewViewModel::class.java)
    }

    fun connectToContract(fragment: OverviewFragment) {
        // The activity is checked against OverviewFragment.OverviewListener, and the result is
        // used as that listener, so the hosting activity is expected to implement it.
        val contract = Preconditions.assertContract(
                fragment.requireActivity(),
                OverviewFragment.OverviewListener::class.java
        )

        // Gives the listener the shared view model's tap event, so the activity receives each list
        // id posted by onItemTapped.
        contract.onListSelected(currentViewModel(fragment.requireActivity()).onListTappedEvent)
    }

    internal fun providePrepareOutdatedMessageManager(application: Application): PrepareOutdatedMessageManager =
            PrepareOutdatedMessageManager(
                    connectionStatus = connectionStatusLiveData(application),
                    searchListRepository = provideSearchListRepository(application.applicationContext),
                    messageBarRepository = provideMessageBarRepository(),
                    currentTimestamp = CurrentTimestampSupplier
            )

    private fun connectionStatusLiveData(application: Application) = ConnectionStatusFactory.instance.create(application).status

    private fun provideMessageBarRepository(): MessageBarRepository = MessageBarRepositoryModule.getInstance().createMessageBarRepository()

    private fun provideSearchListRepository(context: Context): SearchListRepository = SearchListRepositoryModule.createSearchListRepository(context)
}
