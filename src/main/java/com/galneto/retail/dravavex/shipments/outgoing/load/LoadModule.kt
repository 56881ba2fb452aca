/*
 * Builds the LoadViewModel for a LoadFragment and links its loading-done event to the hosting
 * activity. A ViewModelProvider factory assembles a block executor with two loading blocks and a
 * LoadingCoordinator fed by six repositories, then starts the new model at once. Both public
 * functions go through the same provider, so the fragment sees one view model instance, and
 * loading begins on whichever call comes first.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.load.LoadingCoordinator
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadModule {
    fun connectToContract(fragment: LoadFragment) {
        // The host activity is checked against LoadFragment.Contract through Preconditions, and
        // the returned contract receives the view model's done event.
        val contract = Preconditions.assertContract(fragment.requireActivity(), LoadFragment.Contract::class.java)
        contract.connectOnLoadingDoneEvent(currentViewModel(fragment).onLoadingDoneEvent)
    }

    /**
     * ViewModelProvider reuses the instance stored for this fragment, so the factory below runs
     * only when none exists yet; repeated calls return the same model without restarting it.
     */
    fun currentViewModel(fragment: LoadFragment): LoadViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Dependencies are built from the application rather than the activity, so the
                // view model holds no reference to the activity.
                val application = fragment.requireActivity().application
                val blockExecutor = LoadingBlocksModule.Builder(application)
                    .dalbeDorLoadingBlock()
                    .dateTimeCheckLoadingBlock()
                    .build()
                val context = application.applicationContext
                val loadingCoordinator = createLoadingCoordinator(context)
                // start() runs inside the factory, so loading begins once per view model instance,
                // at creation; the unchecked cast holds because get below asks only for
                // LoadViewModel.
                return LoadViewModel(blockExecutor, loadingCoordinator).apply { start() } as T
            }
        }).get(LoadViewModel::class.java)

    /**
     * Each call builds a new coordinator; five repositories come from the application context, the
     * site repository from its module's instance.
     */
    private fun createLoadingCoordinator(context: Context) =
        LoadingCoordinator(shipmentRepository(context), shipmentTypeRepository(context),
            lanvaRiaRepository(context), destinationRepository(context),
            SiteRepositoryModule.getInstance().createSiteRepository(),
            SettingsRepositoryModule.provideRepository(context))

    private fun destinationRepository(context: Context): DestinationRepository =
        DestinationRepositoryModule.provideDestinationRepository(context)

    private fun lanvaRiaRepository(context: Context): LanvaRiaRepository =
        LanvaRiaRepositoryModule.provideLanvaRiaRepository(context)

    private fun shipmentRepository(context: Context): ShipmentRepository =
        ShipmentRepositoryModule.provideShipmentRepository(context)

    private fun shipmentTypeRepository(context: Context): ShipmentTypeRepository =
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context)
}
