/*
 * Builds the outgoing shipments overview view model through an activity-scoped ViewModelProvider
 * and wires its navigation events into the hosting activity. connectToContract first checks that
 * the activity implements OverviewFragment.Contract. It then fetches the same cached view model
 * that currentViewModel hands out and passes three of its event streams to the contract.
 * Repositories are created with the application context, and only when the provider has no
 * instance yet.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule

object OverviewModule {

    fun connectToContract(activity: FragmentActivity) {
        // The value returned by assertContract becomes the contract, so all event wiring happens
        // on that returned object.
        Preconditions
            .assertContract(activity, OverviewFragment.Contract::class.java)
            .also { contract ->
                currentViewModel(activity).also { viewModel ->
                    contract.connectOnShipmentTappedEvent(viewModel.onShipmentTappedEvent)
                    contract.connectNavigateToSelectTypeEvent(viewModel.navigateToSelectTypeEvent)
                    contract.connectNavigateToRequirementsCheckEvent(viewModel.navigateToRequirementsCheckEvent)
                }
            }
    }

    fun currentViewModel(activity: FragmentActivity): OverviewViewModel {
        // Keyed by the activity, so every caller with the same activity gets one shared instance,
        // and this factory runs only when none is cached.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context goes to the repositories instead of the activity, which
                // this view model can outlive across configuration changes.
                val context = activity.applicationContext
                val shipmentRepository = getShipmentRepository(context)
                val shipmentTypeRepository = getShipmentTypeRepository(context)
                val viewModel: ViewModel = OverviewViewModel(shipmentRepository, shipmentTypeRepository)
                // start() runs only if the created model implements StartableViewModel; otherwise
                // the model is returned unstarted.
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                // Unchecked cast; it holds because the provider is only ever asked for
                // OverviewViewModel::class.java.
                return viewModel as T
            }
        })[OverviewViewModel::class.java]
    }

    internal fun getShipmentRepository(context: Context): ShipmentRepository {
        return ShipmentRepositoryModule.provideShipmentRepository(context)
    }

    internal fun getShipmentTypeRepository(context: Context): ShipmentTypeRepository {
        return ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context)
    }

}
