/*
 * Shows the outgoing destination list with a search view. DestinationListModule supplies the view
 * model and the adapter, and it also binds the fragment after its view is created. Each view state
 * the view model emits is pushed into the adapter, which is then fully redrawn. A shared flag is
 * set after every applied state and is handed to the search view setup together with the adapter.
 * The nested interface lists what the hosting activity provides.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDestinationListFragmentBinding
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import java.util.concurrent.atomic.AtomicBoolean

class DestinationListFragment : Fragment() {
    private lateinit var resultsHandler: DestinationListViewModel
    /**
     * Starts false and becomes true once the first view state reaches the adapter. Nothing in this
     * fragment sets it back to false.
     */
    private val resultsFlag = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.resultsHandler = DestinationListModule.instance.obtainViewModel(this)
        val adapter = DestinationListModule.instance.createAdapter(this)
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed, and a
        // recreated view registers a new observer.
        this.resultsHandler.viewState.observe(viewLifecycleOwner, DestinationListObserver {
            adapter.setViewState(it)
            resultsFlag.set(true)
            adapter.notifyDataSetChanged()
        })

        val binding = ShipmentsOutgoingDestinationListFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = resultsHandler
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.destinationListRv
        setupRecyclerView(recyclerView, adapter)
        SearchViews.setupSearchView(binding.searchView, resultsFlag, adapter)

        return binding.root
    }

    override fun onDestroyView() {
        DestinationListModule.instance.obtainViewModel(this).onResume()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DestinationListModule.instance.bindViewModel(this)
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: DestinationListAdapter,
    ) {
        recyclerView.apply {
            addItemDecoration(createDecoration(adapter))
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    /**
     * Dividers depend on the adapter's answer for each position, so the decoration must receive
     * the same adapter instance the list displays.
     */
    private fun createDecoration(adapter: DestinationListAdapter) = DestinationListItemDecoration(adapter, this)

    interface DestinationListHost {
        // Nullable because the host can be launched with either an identifier or a builder, and
        // only one of them is then present.
        val shipmentIdentifier: ShipmentIdentifier?
        val shipmentBuilder: CreateShipmentContext?

        fun onCreateShipmentRequested(event: LiveData<CreateShipmentContext>)
        fun onSelectTemplateRequested(event: LiveData<CreateShipmentContext>)
        fun onPrepareRequested(event: LiveData<CreateShipmentContext>)
        fun onFinishRequested(event: LiveData<Unit>)
    }
}
