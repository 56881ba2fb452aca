/*
 * Displays a prepared shipment's summary. onCreateView obtains the view model from
 * PreparedShipmentModule, gives it to the binding and observes viewState. Each Success model is
 * copied into the binding, and Loading leaves the binding unchanged. Only after the view exists
 * does onViewCreated call bindPrepared.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingPreparedFragmentBinding
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

class PreparedShipmentFragment : Fragment() {

    /**
     * Implemented by the hosting activity: it supplies the context the shipment is created from
     * and receives the scan-identifier LiveData to observe.
     */
    interface ShipmentHost {

        val createShipmentContext: CreateShipmentContext

        fun observeScanEvent(event: LiveData<ShipmentIdentifier>)
    }

/* Lifecycle */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Set up the ViewBinding.
        val binding = ShipmentsOutgoingPreparedFragmentBinding.inflate(inflater, container, false).apply {
            // Obtain the PreparedShipmentViewModel.
            val preparedShipmentViewModel = PreparedShipmentModule.instance.obtainViewModel(this@PreparedShipmentFragment)
            // Set the ViewModel in the binding.
            viewModel = preparedShipmentViewModel
            // Set the binding's LifecycleOwner.
            lifecycleOwner = viewLifecycleOwner
            // Observe the modules ViewState.
            preparedShipmentViewModel.viewState.observe(
                viewLifecycleOwner,
                { state ->
                    when (state) {
                        // Upon success, post the ShipmentSummary to the binding.
                        is PreparedShipmentViewState.Success -> preparedShipmentModel = state.model
                        is PreparedShipmentViewState.Loading -> {
                            /* No-op */
                        }
                    }
                },
            )
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The super call runs first, and bindPrepared comes after the binding and its viewState
        // observer were set up in onCreateView.
        super.onViewCreated(view, savedInstanceState)
        // Bind the PreparedShipmentViewModel.
        PreparedShipmentModule.instance.bindPrepared(this)
    }
}
