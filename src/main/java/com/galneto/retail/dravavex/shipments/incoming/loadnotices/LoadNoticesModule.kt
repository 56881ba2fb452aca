/*
 * Builds and wires the load-notices view model for a fragment. The factory in currentViewModel
 * reads the hosting activity's contract, assembles the loading blocks, both repositories, the use
 * case and the location id, and starts the new model. connectToContract hands the model's two
 * navigation events to that contract, and provideLoadingState exposes its loading state. Each
 * public call resolves the model through a ViewModelProvider keyed on the fragment, so repeated
 * calls share one instance.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadnotices

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

object LoadNoticesModule {

    fun currentViewModel(fragment: LoadNoticesFragment): LoadNoticesViewModel {
        // The factory runs only when the fragment's store holds no LoadNoticesViewModel yet; later
        // calls get the stored instance, so start() fires once per store.
        val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // requireActivity throws if the fragment is not attached, so these calls must come
                // after attachment.
                val activity: FragmentActivity = fragment.requireActivity()
                val application: Application = activity.application
                val contract = requireContract(activity)

                val loadingBlocks = LoadingBlocksModule.Builder(application)
                    .dalbeDorLoadingBlock()
                    .dateTimeCheckLoadingBlock()
                    .diskSpaceCheckLoadingBlock()
                    .build()

                return LoadNoticesViewModel(
                    loadingBlocks,
                    ShipmentRepositoryModule.provideNoticeRepository(application.applicationContext, contract.useCase),
                    SiteRepositoryModule.getInstance().createSiteRepository(),
                    useCase = contract.useCase,
                    locationId = contract.locationId
                ).apply { start() } as T
            }
        }
        return ViewModelProvider(fragment, viewModelFactory).get(LoadNoticesViewModel::class.java)
    }

    fun connectToContract(fragment: LoadNoticesFragment) {
        val activity: FragmentActivity = fragment.requireActivity()
        val contract = requireContract(activity)
        // Both currentViewModel calls resolve to the same stored instance, so both events come
        // from one model.
        contract.connectNavigateToSelectSubLocationEvent(currentViewModel(fragment).onNavigateToSelectSubLocationEvent)
        contract.connectNavigateToNorneVelEvent(currentViewModel(fragment).onNavigateToNorneVelEvent)
    }

    fun provideLoadingState(fragment: LoadNoticesFragment): LiveData<LoadingWidgetViewState> =
        currentViewModel(fragment).loadingState

    private fun requireContract(activity: FragmentActivity) =
        Preconditions.assertContract(activity, LoadNoticesFragment.Contract::class.java)
}
