/*
 * Shows a vertical list that is filled from the view model's view state. onCreateView binds the
 * view model, wires the RecyclerView and subscribes the adapter to viewState. onViewCreated then
 * links the fragment to its parent's Contract through ExpectedInShipmentsListModule. Item updates
 * come only from that LiveData, observed for as long as the view lives.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentsListFragmentBinding
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model.ViewState

class ExpectedInShipmentsListFragment : Fragment() {

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Each view gets a new adapter. LiveData hands its latest value to a new observer, so a
        // recreated view is refilled at once if that value is a Success.
        val adapter = ExpectedInShipmentsListModule.createAdapter()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext()))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        observeItems(adapter)
    }

    private fun observeItems(adapter: ExpectedInShipmentsListAdapter) {
        ExpectedInShipmentsListModule.currentViewModel(this).viewState.observe(viewLifecycleOwner) { state ->
            if (state is ViewState.Success) {
                adapter.setItems(state.listItems)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShipmentsIncomingExpectedInShipmentsListFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = ExpectedInShipmentsListModule.currentViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(binding.expectedItemsRv)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has returned, so the view and its lifecycle owner already
        // exist when the module connects this fragment to its parent.
        ExpectedInShipmentsListModule.connectToContract(this)
    }

    /** The parent screen gives the GTIN whose notices this list shows. */
    interface Contract {
        fun connectArticleGtin(gtin: MutableLiveData<String>)
    }
}
