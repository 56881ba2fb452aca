/*
 * Builds the overview screen's view model and connects its navigation events to the host activity.
 * The host activity must implement OverviewFragment.Contract, which provides the shipment
 * identifier and receives four navigation events. currentViewModel assembles the shipment and
 * destination repositories and an OverviewModelMapper backed by a TextProvider, all from the
 * application context. It starts the view model before handing it to ViewModelProvider. The
 * factory runs only when the fragment's ViewModelStore has no OverviewViewModel yet, so repeated
 * calls reuse one started instance.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule

internal object OverviewModule {

    fun connectToContract(fragment: OverviewFragment) {
        val contract = contract(fragment.requireActivity())
        // Obtained through the fragment-scoped provider, so this is the same instance the fragment
        // itself uses, not a new one.
        val viewModel = currentViewModel(fragment)

        // Each of the four view model events is handed to its counterpart on the host activity's
        // contract.
        with(contract) {
            connectNavigateToScanItemsEvent(viewModel.navigateToScanItemsEvent)
            connectNavigateToChangeDescriptionEvent(viewModel.navigateToChangeDescriptionEvent)
            connectNavigateToChangeDestinationEvent(viewModel.navigateToChangeDestinationEvent)
            connectNavigateToViewItemsEvent(viewModel.navigateToViewItemsEvent)
        }
    }

    fun currentViewModel(fragment: OverviewFragment): OverviewViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val fragmentActivity = fragment.requireActivity()
                val contract = OverviewModule.contract(fragmentActivity)
                val applicationContext = fragment.requireContext().applicationContext
                val repository = shipmentRepository(applicationContext)
                val shipmentIdentifier = shipmentIdentifier(contract)
                val destinationRepository = destinationRepository(applicationContext)
                val textProvider = textProvider(applicationContext)

                // Declared as StartableViewModel, so start() needs no type check here;
                // OverviewViewModel must implement that interface for this to compile.
                val viewModel: StartableViewModel = OverviewViewModel(
                    repository,
                    shipmentIdentifier,
                    destinationRepository,
                    OverviewModelMapper(textProvider)
                )
                // Runs once, at creation, before the instance is stored; a view model fetched
                // again after a configuration change is not restarted.
                viewModel.start()
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }
        return ViewModelProvider(fragment, factory).get(OverviewViewModel::class.java)
    }

    private fun contract(fragmentActivity: FragmentActivity): OverviewFragment.Contract =
        Preconditions.assertContract(fragmentActivity, OverviewFragment.Contract::class.java)

    private fun shipmentIdentifier(contract: OverviewFragment.Contract): ShipmentIdentifier =
        contract.getShipmentIdentifier()

    private fun destinationRepository(context: Context): DestinationRepository =
        DestinationRepositoryModule.provideDestinationRepository(context)

    private fun shipmentRepository(context: Context): ShipmentRepository =
        ShipmentRepositoryModule.provideShipmentRepository(context)

    private fun textProvider(context: Context): TextProvider =
        TextProviderModule.provideTextProvider(context)
}
