/*
 * Builds the outgoing shipment overview screen from a data-binding layout tied to an
 * OverviewViewModel taken from OverviewModule. onCreateView sets the view model, binds it and
 * observes its view state, and onViewCreated then hands the fragment to OverviewModule. Leaving
 * the view reloads the shipment.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSummaryOverviewFragmentBinding

/**
 * @see [OverviewViewModel]
 */
class OverviewFragment : Fragment() {

    private lateinit var viewModel: OverviewViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must be set here because onDestroyView uses this lateinit field.
        viewModel = OverviewModule.currentViewModel(this)

        val binding = ShipmentsOutgoingSummaryOverviewFragmentBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The observer belongs to the view lifecycle, so each new view adds one and it is removed
        // when that view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, StateHandler(binding))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so viewModel is already set.
        OverviewModule.connectToContract(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // refresh calls start, which relaunches the shipment load. LiveData delivers its latest
        // state to the next view's observer.
        viewModel.refresh()
    }

    /**
     * Only Success updates the binding; Loading and Failed leave the last shown summary in place.
     */
    private class StateHandler(private val binding: ShipmentsOutgoingSummaryOverviewFragmentBinding) : (OverviewViewState) -> Unit {

        override fun invoke(state: OverviewViewState) {
            if (state is OverviewViewState.Success) {
                binding.overviewModel = state.model
            }
        }
    }

    interface Contract {
        fun connectNavigateToScanItemsEvent(event: LiveData<Unit>)

        fun connectNavigateToChangeDescriptionEvent(event: LiveData<Unit>)

        fun connectNavigateToChangeDestinationEvent(event: LiveData<Unit>)

        fun connectNavigateToViewItemsEvent(event: LiveData<Unit>)

        fun getShipmentIdentifier(): ShipmentIdentifier
    }
}
