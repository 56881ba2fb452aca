/*
 * Shows the scanned articles in a vertical RecyclerView. The view model and adapter both come from
 * ScanListModule, and each list emitted by the view model's scannedItemsInput is handed to the
 * adapter. The scroll position is saved and restored around each replacement. After the view is
 * created, the fragment connects itself through ScanListModule, and the host implements Contract.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.proximity.ScanListItemUIModel
import com.galneto.retail.dravavex.databinding.PrepareScanListFragmentBinding
import com.galneto.retail.dravavex.util.getMultipleDividerDecoration

class ScanListFragment: Fragment()
{
    /**
     * The host implements this to supply the item input that this fragment observes and to receive
     * its two tap events.
     */
    interface Contract
    {
        fun connectScannedItemModels(input: MediatorLiveData<List<ScanListItemUIModel>>)

        fun connectArticleImageTappedEvent(event: LiveData<String?>)

        fun connectListItemTappedEvent(event: LiveData<String>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The view model and adapter are fetched once, so the binding, the RecyclerView and the
        // observer all share the same instances.
        val vm = ScanListModule.currentViewModel(this)
        val adapter = ScanListModule.provideAdapter(this)

        val binding = PrepareScanListFragmentBinding.inflate(inflater, container, false).apply()
        {
            viewModel = vm
            setLifecycleOwner(viewLifecycleOwner)
        }
        // The RecyclerView is set up before observing, so the first list lands in an adapter that
        // is already attached.
        setupRecyclerView(binding.prepareScanListRv, adapter)
        observeItems(binding.prepareScanListRv.layoutManager, vm, adapter)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        ScanListModule.connectToContract(this)
    }


    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: ScanListAdapter) {
        // Stable ids come from the item hash codes in ScanListAdapter.
        adapter.setHasStableIds(true)
        // The dividers are built from the adapter itself.
        recyclerView.addItemDecoration(adapter.getMultipleDividerDecoration(requireContext()))
        recyclerView.setLayoutManager(LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(adapter)
        // With no item animator, list updates are applied without change animations.
        recyclerView.setItemAnimator(null)
    }

    private fun observeItems(
        layoutManager: RecyclerView.LayoutManager?,
        viewModel: ScanListViewModel,
        adapter: ScanListAdapter
    ) {
        viewModel.scannedItemsInput.observe(viewLifecycleOwner) { list ->
            // keep the scroll position while the list is replaced
            val oldState = layoutManager?.onSaveInstanceState()
            adapter.setItems(list)
            // If the layout manager is null, the safe calls skip both saving and restoring, and
            // the list is replaced without keeping the scroll position.
            layoutManager?.onRestoreInstanceState(oldState)
        }
    }
}
