package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.ShipmentOverviewBinding
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

/**
 * @see [OverviewViewModel]
 */
class OverviewFragment : Fragment() {

    /**
     * Assigned in onCreateView; any use before the view is created throws.
     */
    private lateinit var viewModel: OverviewViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = RadarFragmentHelper.getViewModel(this)

        val binding = ShipmentOverviewBinding.inflate(inflater, container, false)

        binding.overview = viewModel
        // Lets LiveData bound in the layout update, tied to the view's lifecycle so updates stop
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.viewState.observe(viewLifecycleOwner, StateHandler(binding))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RadarFragmentHelper.bindOverview(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Starts a new load each time the view is torn down.
        viewModel.refresh()
    }

    /**
     * Only Content updates the binding; Loading and Error leave the last shown summary in place.
     */
    private class StateHandler(private val binding: ShipmentOverviewBinding) : (OverviewViewState) -> Unit {

        override fun invoke(state: OverviewViewState) {
            if (state is OverviewViewState.Content) {
                binding.summary = state.model
            }
        }
    }

    interface Listener {
        /**
         * Fires when user wants to submit a Shipment
         */
        fun onSubmitRequested(event: LiveData<Unit>)

        /**
         * Fires when user wants to cancel a Shipment
         */
        fun onCancelRequested(event: LiveData<Unit>)

        /**
         * Fires when user wants to retry
         */
        fun onRetryRequested(event: LiveData<Unit>)

        /**
         * Fires when user wants to close a Shipment
         */
        fun onCloseRequested(event: LiveData<Unit>)

        fun shipmentIdentifier(): ShipmentIdentifier
    }
}
