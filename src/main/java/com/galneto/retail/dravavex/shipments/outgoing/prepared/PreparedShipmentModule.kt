/*
 * Creates the fragment-scoped PreparedShipmentViewModel and links its start-scanning event to the
 * hosting activity. The view model gets its CreateShipmentContext from the activity, which must
 * implement PreparedShipmentFragment.ShipmentHost. It also gets shipment and destination
 * repositories and a text provider. Both public functions need the fragment attached, because the
 * contract lookup calls requireActivity.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule

object PreparedShipmentModule {
    /**
     * The hosting activity receives the view model's start-scanning event through its ShipmentHost.
     */
    fun connectToContract(fragment: PreparedShipmentFragment) {
        // currentViewModel returns the instance already stored for this fragment, so the host
        // observes the same event that the fragment's view model fires.
        fragment.contract.connectStartScanningEvent(currentViewModel(fragment).startScanningEvent)
    }

    fun currentViewModel(fragment: PreparedShipmentFragment): PreparedShipmentViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds PreparedShipmentViewModel,
                // hence the unchecked cast.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    val context = fragment.requireContext().applicationContext
                    return PreparedShipmentViewModel(
                        fragment.createShipmentContext(),
                        shipmentRepository(context),
                        destinationRepository(context),
                        TextProviderModule.provideTextProvider(context),
                    ).apply {
                        // ViewModelProvider calls create only when no instance is stored for the
                        // fragment, so start runs once per view model, not on each lookup.
                        start()
                    } as T
                }
            },
        ).get(PreparedShipmentViewModel::class.java)
    }

    private val PreparedShipmentFragment.contract: PreparedShipmentFragment.ShipmentHost
        get() {
            // Resolves the hosting activity as a ShipmentHost through
            // Preconditions.assertContract.
            return Preconditions.assertContract(requireActivity(), PreparedShipmentFragment.ShipmentHost::class.java)
        }

    private fun PreparedShipmentFragment.createShipmentContext(): CreateShipmentContext {
        return contract.createShipmentContext
    }

    private fun destinationRepository(context: Context): DestinationRepository {
        return DestinationRepositoryModule.provideDestinationRepository(context)
    }

    private fun shipmentRepository(context: Context): ShipmentRepository {
        return ShipmentRepositoryModule.provideShipmentRepository(context)
    }
}
