package com.galneto.retail.dravavex.prepare.list.scan.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData as D_2
import androidx.lifecycle.MediatorLiveData as H_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding2
import divider.createDividerDecoration

class ScanListFragment: Fragment()
{
    interface ListListener
    {
        fun onListEvent(event: H_2<List<Any?>>)

        fun onScanRequested(event: D_2<String?>)

        fun onDismissEvent(event: D_2<String?>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val vm = ScanListHelper.getScanListViewModel(this)
        val adapter = ScanListHelper.createAdapter(this)

        val binding = ListBinding2.inflate(inflater, container, false).apply()
        {
            model = vm
            setLifecycleOwner(viewLifecycleOwner)
        }
        // The recycler view is set up before observing, so the first delivered list reaches an
        // adapter that is already attached.
        setupRecyclerView(binding.prepareScanListRv, adapter)
        observeItems(binding.prepareScanListRv.layoutManager, vm, adapter)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        ScanListHelper.bindViewModel(this)
    }


    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: ScannedItemsAdapter) {
        // Stable ids come from the item hash codes in ScannedItemsAdapter.
        adapter.setHasStableIds(true)
        recyclerView.addItemDecoration(createDividerDecoration(adapter, requireContext()))
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(adapter)
        // With no animator, replacing the list does not animate rows, and the restored scroll
        // position applies at once.
        recyclerView.setItemAnimator(null)
    }

    private fun observeItems(
        layoutManager: RecyclerView.LayoutManager?,
        viewModel: ScanListViewModel,
        adapter: ScannedItemsAdapter
    ) {
        viewModel.mutableViewState.observe(viewLifecycleOwner) { list ->
            // keep the scroll position while the list is replaced
            val oldState = layoutManager?.onSaveInstanceState()
            // The view state must hold a non-null list, because the !! throws otherwise.
            adapter.updateItems(list!!)
            layoutManager?.onRestoreInstanceState(oldState)
        }
    }
}
