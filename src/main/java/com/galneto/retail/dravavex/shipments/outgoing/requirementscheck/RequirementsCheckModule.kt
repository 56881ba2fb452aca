/*
 * Connects the requirements-check fragment to its hosting activity and builds its view model. The
 * view model is created through a ViewModelProvider factory that takes the create-shipment context
 * from the activity's Contract and the three repositories from the application context, and starts
 * it at once. connectToContract passes the view model's loading-done event to the activity, while
 * getLoadingState gives the loading widget its view state. Both the event wiring and the context
 * lookup get the Contract from the activity through Preconditions.assertContract.
 */
package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

object RequirementsCheckModule {

    /**
     * Gives the activity the view model's done event so that it can react once every required
     * check passes.
     */
    fun connectToContract(fragment: RequirementsCheckFragment) {
        val viewModel = currentViewModel(fragment)

        contract(fragment.requireActivity()).connectOnLoadingDoneEvent(viewModel.onLoadingDoneEvent)
    }

    fun getLoadingState(fragment: RequirementsCheckFragment): LiveData<LoadingWidgetViewState> {
        return currentViewModel(fragment).viewState
    }

    fun currentViewModel(fragment: RequirementsCheckFragment): RequirementsCheckViewModel {
        // The provider is scoped to the fragment, so the factory runs only when no view model is
        // stored for it yet; later calls return the same instance and do not restart the checks.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used so that the repositories are not tied to the
                // fragment's lifetime.
                val ctx = fragment.requireContext().applicationContext
                val createShipmentContext = createShipmentContext(fragment)
                val destinationRepository = DestinationRepositoryModule.provideDestinationRepository(ctx)
                val shipmentTypeRepository = ShipmentTypeRepositoryModule.provideShipmentTypesRepository(ctx)
                val lanvaRiaRepository = LanvaRiaRepositoryModule.provideLanvaRiaRepository(ctx)
                // start() is called here, so the checks begin when the view model is first
                // created, possibly before anything observes viewState or onLoadingDoneEvent.
                return RequirementsCheckViewModel(createShipmentContext, destinationRepository, shipmentTypeRepository, lanvaRiaRepository).apply { start() } as T
            }
        }).get(RequirementsCheckViewModel::class.java)
    }

    private fun contract(activity: FragmentActivity): RequirementsCheckFragment.Contract {
        return Preconditions.assertContract(activity, RequirementsCheckFragment.Contract::class.java)
    }

    /**
     * Reads the shipment context from the activity's Contract on each call rather than caching it.
     */
    internal fun createShipmentContext(fragment: RequirementsCheckFragment): CreateShipmentContext {
        val activity = fragment.requireActivity()
        val contract = this.contract(activity)

        return contract.getCreateShipmentContext()
    }
}
