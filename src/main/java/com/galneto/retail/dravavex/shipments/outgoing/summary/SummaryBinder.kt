package com.galneto.retail.dravavex.shipments.outgoing.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.outgoing.shipment.OutgoingShipmentViewModel
import com.galneto.retail.domain.connection.ConnectionRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import lookup.ViewModelLookup

/**
 * Supplies [ShipmentSummaryFragment] with its view model and hands the finish event to the host.
 */
object SummaryBinder {

    /**
     * Scoped to the fragment, so the factory runs only on the first call and the host's shipment
     * identifier is read once.
     */
    fun bindState(fragment: ShipmentSummaryFragment): OutgoingShipmentViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = fragment.requireContext().applicationContext
                return OutgoingShipmentViewModel(
                    ShipmentRepositoryModule.provideShipmentRepository(context),
                    ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context),
                    ConnectionRepositoryModule.provideConnectionRepository(context),
                    host(fragment).getShipmentIdentifier()
                ) as T
            }
        })[OutgoingShipmentViewModel::class.java]

    fun bindSummary(fragment: ShipmentSummaryFragment) {
        host(fragment).observeFinishAffinity(bindState(fragment).finishEvent)
    }

    private fun host(fragment: ShipmentSummaryFragment): ShipmentSummaryFragment.SummaryHost =
        ViewModelLookup.lookup(fragment.requireActivity(), ShipmentSummaryFragment.SummaryHost::class.java)
}
