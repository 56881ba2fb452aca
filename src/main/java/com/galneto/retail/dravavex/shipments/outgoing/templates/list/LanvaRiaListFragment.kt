/*
 * Shows a searchable RecyclerView of templates backed by a view model obtained from
 * LanvaRiaListHelper. In onCreateView the view model is fetched first, because the steps that
 * follow read it. Then the adapter is created and subscribed to viewState, the unknown-template
 * dialog event is observed, and the binding is inflated and wired to the view model, the recycler
 * and the search view. The isAdapterUpdated flag is shared between the viewState observer and
 * setupSearchView. onViewCreated hands the fragment to bindTemplates, and onResume forwards to the
 * view model.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews.setupSearchView
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectLanvaRiaListFragmentBinding
import resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.shipments.outgoing.templates.list.LanvaRiaListViewState as LanvaRiaViewState
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import ui.sticky.AbstractDividerItemDecoration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This fragment shows a list of parcel templates.
 * The holding activity should implement [LanvaRiaListener].
 */
class LanvaRiaListFragment : Fragment() {

    /**
     * Starts false and is set to true after each view state reaches the adapter; setupSearchView
     * receives this same instance.
     */
    private val isAdapterUpdated = AtomicBoolean(false)

    /**
     * Holds the open unknown-template dialog, so that a new event replaces it and onDestroyView
     * can dismiss it; null when none is open.
     */
    private var dialog: AlertDialog? = null

    /**
     * Assigned at the start of onCreateView; onViewCreated and onResume run later in the
     * lifecycle, so the field is set by then.
     */
    private lateinit var lanvaRiaListViewModel: LanvaRiaListViewModel

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: LanvaRiaListAdapter
    ) {
        recyclerView.addItemDecoration(createDividerDecoration())
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun bindAdapter(): LanvaRiaListAdapter {
        val adapter = LanvaRiaListHelper.INSTANCE.createAdapter(this)

        // Each new state replaces the adapter's data and triggers a full rebind, since no diff is
        // computed; tying the observer to viewLifecycleOwner stops updates once the view is
        // destroyed.
        lanvaRiaListViewModel.viewState.observe(viewLifecycleOwner) { viewState: LanvaRiaViewState ->
            adapter.setViewState(viewState)
            isAdapterUpdated.set(true)
            adapter.notifyDataSetChanged()
        }
        return adapter
    }

    private fun createDividerDecoration(): RecyclerView.ItemDecoration {
        return DividerDecoration()
    }

    private fun observeTemplateUnknownEvent() {
        // The emitted barcode is inserted into the message text. Any dialog still open is
        // dismissed first, so two unknown barcodes in a row leave only the second dialog on
        // screen.
        val eventObserver = Observer<String> { lanvaRiaBarcode ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.fragment_select_parcel_template_dialog_title_unknown_parcel_template))
                .setMessage(
                    getString(
                        R.string.fragment_select_parcel_template_dialog_msg_unknown_parcel_template,
                        lanvaRiaBarcode
                    )
                )
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        lanvaRiaListViewModel.showPtcCallFailedUnknownDialogEvent.observe(
            viewLifecycleOwner,
            eventObserver
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come before bindAdapter and observeTemplateUnknownEvent, which both read this
        // lateinit field.
        lanvaRiaListViewModel = LanvaRiaListHelper.INSTANCE.getViewModel(this)
        val adapter = bindAdapter()
        observeTemplateUnknownEvent()
        val dataBinding = ShipmentsOutgoingSelectLanvaRiaListFragmentBinding.inflate(inflater, container, false)
        dataBinding.viewModel = lanvaRiaListViewModel
        // Setting the lifecycle owner lets LiveData expressions in the layout update only while
        // the view is alive.
        dataBinding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = dataBinding.parcelTemplatesListRv
        setupRecyclerView(recyclerView, adapter)

        val searchView = dataBinding.searchView
        // The same adapter and flag instance are passed, so the search view works against the
        // adapter that viewState updates.
        setupSearchView(searchView, isAdapterUpdated, adapter)
        return dataBinding.root
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view it was shown over; clearing the
        // field drops the reference until the next event.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment resumes, while the view model itself may survive.
        lanvaRiaListViewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LanvaRiaListHelper.INSTANCE.bindTemplates(this)
    }

    private inner class DividerDecoration : AbstractDividerItemDecoration() {
        /**
         * Loaded once when the decoration is created in setupRecyclerView, where requireContext is
         * valid; the !! fails immediately if the drawable cannot be resolved.
         */
        private val divider = ContextCompat.getDrawable(
            requireContext(), R.drawable.divider
        )!!

        /**
         * Every position gets the same drawable instance.
         */
        override fun getItemDivider(position: Int): Drawable {
            return divider
        }
    }

    /**
     * Implemented by the host activity, which supplies the shipment context and observes the
     * LiveData events passed to it to navigate.
     */
    interface LanvaRiaListener {

        val createShipmentContext: CreateShipmentContext

        fun onShipmentStart(event: LiveData<CreateShipmentContext>)

        fun onExternalRefScan(event: LiveData<CreateShipmentContext>)
    }
}
