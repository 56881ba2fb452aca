/*
 * Wires the view-items screen. A ViewModelProvider factory, scoped to the fragment, builds its
 * view model from the shipment identifier in the hosting activity's contract and a repository from
 * the shared repository module. Long-press events are handed up to that same activity contract.
 * The contract is checked through Preconditions.assertContract on requireActivity(), so the
 * fragment must be attached when these functions run.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule

object ViewItemsModule {
    fun currentViewModel(fragment: ViewItemsFragment): ViewItemsViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // create runs only when the provider has no stored instance for this fragment, so
                // the contract and repository are read once per view model, not on every call.
                val contract = fragment.getContract()
                return ViewItemsViewModel(
                    shipmentRepository = provideShipmentRepository(fragment.requireContext().applicationContext),
                    shipmentIdentifier = contract.getIdentifier(),
                ) as T
            }
        }

        return ViewModelProvider(fragment, factory).get(ViewItemsViewModel::class.java)
    }

    fun propagateOnItemLongPressedEventsUp(fragment: ViewItemsFragment, onItemLongPressed: LiveData<String>) {
        fragment.getContract().connectOnItemLongPressed(onItemLongPressed)
    }

    /** Shared **/
    fun provideShipmentRepository(context: Context): ShipmentRepository {
        return ShipmentRepositoryModule.provideShipmentRepository(context)
    }

    /** Private **/

    private fun ViewItemsFragment.getContract() =
        Preconditions.assertContract(requireActivity(), ViewItemsFragment.Contract::class.java)

    private fun ViewItemsFragment.Contract.getIdentifier(): ShipmentIdentifier = this.shipmentIdentifier
}
