/*
 * Builds and wires the template list screen's objects from its fragment. currentViewModel gets a
 * LanvaRiaListViewModel scoped to the fragment through ViewModelProvider. On the first request it
 * is built from repositories made on the application context, plus the create-shipment context
 * held by the host activity's contract. connectToContract hands the view model's two navigation
 * events to that contract, and provideAdapter gives the adapter the same view model instance. The
 * host activity is checked against LanvaRiaListFragment.Contract by assertContract.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule

object LanvaRiaListModule {

    /**
     * Call this only once the fragment is attached, since requireActivity throws before that. The
     * contract receives the LiveData objects themselves, not their current values.
     */
    fun connectToContract(fragment: LanvaRiaListFragment) {
        val activity = fragment.requireActivity()
        val contract = activity.contractOf()
        currentViewModel(fragment).apply {
            contract.connectNavigateToPreparedShipmentEvent(navigateToPreparedShipmentEvent)
            contract.connectNavigateToScanExternalRefEvent(navigateToScanExternalRefEvent)
        }
    }

    fun currentViewModel(fragment: LanvaRiaListFragment): LanvaRiaListViewModel {
        val factory = object : ViewModelProvider.Factory {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val activity = fragment.requireActivity()
                val contract = activity.contractOf()
                // The repositories are built from the application context rather than the
                // fragment's own context.
                val context = fragment.requireContext().applicationContext
                val lanvaRiaRepository = context.lanvaRiaRepositoryOf()
                val shipmentTypeRepository = context.shipmentTypeRepositoryOf()
                val createShipmentContext = contract.createShipmentContextOf()
                val viewModel = LanvaRiaListViewModel(
                    lanvaRiaRepository,
                    shipmentTypeRepository,
                    createShipmentContext
                )
                viewModel.start()
                // This unchecked cast holds because the get call below always requests
                // LanvaRiaListViewModel.
                return viewModel as T
            }
        }
        // Repeated calls for the same fragment, such as from connectToContract and provideAdapter,
        // return the same stored instance.
        return ViewModelProvider(fragment, factory).get(LanvaRiaListViewModel::class.java)
    }

    fun provideAdapter(fragment: LanvaRiaListFragment): LanvaRiaListAdapter =
        LanvaRiaListAdapter(currentViewModel(fragment))

    internal fun FragmentActivity.contractOf(): LanvaRiaListFragment.Contract =
        Preconditions.assertContract(this, LanvaRiaListFragment.Contract::class.java)

    internal fun LanvaRiaListFragment.Contract.createShipmentContextOf(): CreateShipmentContext =
        createShipmentContext

    internal fun Context.lanvaRiaRepositoryOf(): LanvaRiaRepository =
        LanvaRiaRepositoryModule.provideLanvaRiaRepository(this)

    internal fun Context.shipmentTypeRepositoryOf(): ShipmentTypeRepository =
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(this)
}
