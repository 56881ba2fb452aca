package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchListBinding
import dialog.DialogBuilder
import app.shipments.ListState
import liststate.toListItems
import resources.R
import app.bindings.list.SearchViews
import app.shipments.nornevel.NorneVelListAdapter
import app.shipments.nornevel.NorneVelViewModel
import zaltenex.ShipmentAction
import ui.sticky.StickyHeaderDecoration
import java.util.concurrent.atomic.AtomicBoolean

class NorneVelListFragment : Fragment() {

    private lateinit var binding: SearchListBinding

    /**
     * Set to true on every successful list load. The same instance goes to
     * SearchViews.setupSearchView, so it sees later changes.
     */
    private val selectionMade = AtomicBoolean(false)

    /**
     * The open confirm dialog is kept so it can be dismissed before another is shown.
     */
    private var dialog: AlertDialog? = null

    private fun clearSearch() {
        // Clear the query without submitting it.
        with(binding.searchView) {
            // Clear the focus.
            clearFocus()
            // Clear the query.
            setQuery("", false)
        }
    }

    private fun observeConfirmDialog(viewModel: NorneVelViewModel) {
        viewModel.triggerEvent.observe(viewLifecycleOwner) {
            // Each trigger replaces the previous dialog, so at most one stays open.
            dialog?.dismiss()
            dialog = DialogBuilder(requireContext())
                    .setTitle(R.string.temp_n_notices_selected_title).setMessage(R.string.temp_n_notices_selected_message)
                    .setPositiveButton(R.string.temp_done) { _, _ -> viewModel.confirm() }
                    .setNegativeButton(R.string.temp_cancel, null)
                    .show()
        }
    }

    private fun setupRecyclerView(norneVelRv: RecyclerView, adapter: NorneVelListAdapter) {
        adapter.setSelectionEnabled(true)
        norneVelRv.adapter = adapter
        norneVelRv.addItemDecoration(SearchViews.createDividerDecoration(adapter, requireContext()) { index -> adapter.shouldShowDivider(index) })
        norneVelRv.addItemDecoration(StickyHeaderDecoration(adapter, norneVelRv))
        norneVelRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Observed with viewLifecycleOwner, so this stops when the view is destroyed and a
        // recreated view registers again.
        NorneVelListViewModels.getListViewModel(requireActivity()).viewState.observe(viewLifecycleOwner) { state ->
            if (state is ListState.Success) {
                // The new items go in first, then the flag is set and the search is cleared.
                adapter.setItems(state.toListItems())
                selectionMade.set(true)
                clearSearch()
            }
        }
    }

    interface FlowTypeProvider {
        fun getFlowType(): ShipmentAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = NorneVelListViewModels.getListPresenter(requireActivity())
        // This must be assigned before setupRecyclerView, because its observer calls clearSearch,
        // which reads binding.
        binding = SearchListBinding.inflate(inflater, container, false)
        val viewModel: NorneVelViewModel = NorneVelListViewModels.getListViewModel(requireActivity())
        observeConfirmDialog(viewModel)
        setupRecyclerView(binding.norneVelRv, adapter)
        SearchViews.setupSearchView(binding.searchView, selectionMade, adapter)
        binding.viewModel = viewModel
        // Lets LiveData bound in the layout update with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
