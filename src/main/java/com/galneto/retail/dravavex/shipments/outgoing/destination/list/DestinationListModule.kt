/*
 * Wires the destination list screen to its host activity and its dependencies. The host activity
 * must supply a Contract, which gives the view model its shipment identifier and create-shipment
 * context. Repositories are built from the application context. currentViewModel scopes the view
 * model to the fragment, so connectToContract and provideAdapter get the same instance, and
 * connectToContract hands that instance's navigation events to the contract.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule

internal object DestinationListModule {

    /**
     * Needs the fragment to be attached, since requireActivity throws otherwise. Each of the four
     * navigation events is connected to its matching contract hook.
     */
    fun connectToContract(fragment: DestinationListFragment) {
        val fragmentActivity = fragment.requireActivity()
        val contract = getContract(fragmentActivity)
        val viewModel = currentViewModel(fragment)

        contract.connectNavigateToPTCEvent(viewModel.getNavigateToPTCEvent())
        contract.connectNavigateToScanExternalRefEvent(viewModel.getNavigateToScanExternalRefEvent())
        contract.connectNavigateToPreparedShipmentEvent(viewModel.getNavigateToPreparedShipmentEvent())
        contract.connectNavigateBackEvent(viewModel.getNavigateBackEvent())
    }

    /**
     * The factory runs only when the fragment's ViewModelStore holds no DestinationListViewModel
     * yet, so start is called once per created instance. Later calls return the stored instance.
     */
    fun currentViewModel(fragment: DestinationListFragment): DestinationListViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // Ignores modelClass and casts the result; the get call below asks only for
            // DestinationListViewModel.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val fragmentActivity = fragment.requireActivity()
                val contract = getContract(fragmentActivity)
                // Each repository is given the application context taken from the host activity.
                val application = fragment.requireActivity().applicationContext
                val shipmentRepository = provideShipmentRepository(application)
                val destinationRepository = provideDestinationRepository(application)
                val shipmentTypesRepository = provideShipmentTypeRepository(application)
                val createShipmentContext = getCreateShipmentContext(contract)
                val shipmentIdentifier = getShipmentIdentifier(contract)

                return DestinationListViewModel(
                    shipmentRepository,
                    destinationRepository,
                    shipmentTypesRepository,
                    shipmentIdentifier,
                    createShipmentContext,
                ).apply { start() } as T
            }
        }).get(DestinationListViewModel::class.java)
    }

    /**
     * Builds an adapter around the fragment-scoped view model, so the row bindings and the screen
     * share one instance.
     */
    fun provideAdapter(fragment: DestinationListFragment): DestinationListAdapter =
        DestinationListAdapter(currentViewModel(fragment))

    /**
     * Passes the possibly null activity and the Contract class to Preconditions.assertContract and
     * returns its result.
     */
    internal fun getContract(activity: FragmentActivity?): DestinationListFragment.Contract =
        Preconditions.assertContract(
            activity,
            DestinationListFragment.Contract::class.java
        )

    internal fun getCreateShipmentContext(contract: DestinationListFragment.Contract): CreateShipmentContext =
        contract.getCreateShipmentContext()

    private fun getShipmentIdentifier(contract: DestinationListFragment.Contract): ShipmentIdentifier {
        return contract.getShipmentIdentifier()
    }

    internal fun provideDestinationRepository(application: Context): DestinationRepository =
        DestinationRepositoryModule.provideDestinationRepository(application)

    internal fun provideShipmentRepository(application: Context): ShipmentRepository =
        ShipmentRepositoryModule.provideShipmentRepository(application)

    private fun provideShipmentTypeRepository(application: Context): ShipmentTypeRepository =
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(application)

}
