/*
 * Builds the shipment summary screen's view model and wires it to the host activity. The host
 * activity must implement ShipmentSummaryFragment.Contract, which supplies the shipment identifier
 * the view model is created for and takes the view model's close event as its navigate-to-overview
 * event. currentViewModel creates the view model only when the fragment's ViewModelStore holds
 * none yet, so repositories are built and start() runs once per view model instance. Later calls,
 * such as the one in connectToContract, get the stored instance back.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.connection.ConnectionRepository
import com.galneto.retail.domain.connection.ConnectionRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule

internal object ShipmentSummaryModule {

    /**
     * Needs the fragment attached, because the contract lookup and the view model factory both
     * call requireActivity.
     */
    fun connectToContract(fragment: ShipmentSummaryFragment) {
        contract(fragment).apply {
            connectNavigateToOverviewEvent(currentViewModel(fragment).closeEvent)
        }
    }

    fun currentViewModel(fragment: ShipmentSummaryFragment): ShipmentSummaryViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Repositories get the application context rather than the fragment, since the
                // view model can outlive the fragment instance across configuration changes.
                val context = fragment.requireContext().applicationContext
                val application = fragment.requireActivity().application
                val contract = this@ShipmentSummaryModule.contract(fragment)

                // Typed as Any so the StartableViewModel check below is a real runtime test;
                // modelClass is ignored, which matches because get only ever asks for
                // ShipmentSummaryViewModel.
                val viewModel: Any = ShipmentSummaryViewModel(
                    shipmentRepository = shipmentRepository(context),
                    shipmentTypesRepository = shipmentTypeRepository(context),
                    connectionRepository = connectionRepository(application),
                    shipmentIdentifier = shipmentIdentifier(contract)
                )
                // Start the view model right away when it supports it
                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        })
            .get(ShipmentSummaryViewModel::class.java)

    private fun contract(fragment: ShipmentSummaryFragment): ShipmentSummaryFragment.Contract =
        Preconditions.assertContract(fragment.requireActivity(), ShipmentSummaryFragment.Contract::class.java)

    private fun shipmentIdentifier(contract: ShipmentSummaryFragment.Contract): ShipmentIdentifier =
        contract.shipmentIdentifier

    private fun shipmentRepository(context: Context): ShipmentRepository =
        ShipmentRepositoryModule.provideShipmentRepository(context)

    private fun shipmentTypeRepository(context: Context): ShipmentTypeRepository =
        ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context)

    private fun connectionRepository(application: Application): ConnectionRepository =
        ConnectionRepositoryModule.provideConnectionRepository(application)
}
