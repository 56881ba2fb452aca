package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.J_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ExpectedInShipmentsListBinding
import shipments.incoming.expected.ExpectedInShipmentAdapter
import app.list2.ListState
import ui.createDividerDecoration

class ExpectedInShipmentsListFragment : Fragment() {

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter has no entries until the first Success state arrives.
        val adapter = ExpectedInShipmentsListHelper.createEmptyModel()
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext()))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        observeItems(adapter)
    }

    private fun observeItems(adapter: ExpectedInShipmentAdapter) {
        // Only Success states touch the adapter, so loading or error states keep the rows already
        // shown.
        ExpectedInShipmentsListHelper.getViewModel(this).listState.i(viewLifecycleOwner) { state ->
            if (state is ListState.Success) {
                adapter.setEntries(state.listItems)
                // Every Success state rebinds all rows instead of diffing, so large lists redraw
                // fully on each update.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExpectedInShipmentsListBinding.inflate(inflater, container, false)
        binding.setViewModel(ExpectedInShipmentsListHelper.getViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(binding.expectedItemsRv)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including after the view is recreated.
        ExpectedInShipmentsListHelper.bindParentState(this)
    }

    interface Listener {
        fun onGtinSelected(gtin: J_2<String?>)
    }
}
