/*
 * Shows scanned items in a vertical list. The fragment gets a view model and a ScanListAdapter
 * from ScanListBinder and wires up the RecyclerView. It then feeds each rows emission into the
 * adapter and applies barcodeScannerActive to every row's removable flag. The view model also
 * serves as the layout's handler, and bind runs once the view exists. ScanListActions declares the
 * item callbacks, with defaults that leave selection and auto-scroll off.
 */
package com.galneto.retail.dravavex.widget.scanlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.databinding.WidgetScanlistScanItemsListFragmentBinding
import app.bindings.list.SearchViews
import app.overview.models.ScanListAdapter
import app.overview.models.ScanMethod
import app.overview.models.ScannedItem

class ScanListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetScanlistScanItemsListFragmentBinding.inflate(inflater, container, false)
        val viewModel = ScanListBinder.instance.getViewModel(this)
        val scanListAdapter = ScanListBinder.instance.createPresenter(this)
        val recyclerView: RecyclerView = binding.fragmentScanListRv
        setupRecyclerView(recyclerView, scanListAdapter)
        viewModel.rows.observe(viewLifecycleOwner, Observer { scanListAdapter.submitList(it) })
        // Whenever the scanner state changes, every row receives that same value as its removable
        // setting.
        viewModel.barcodeScannerActive.observe(viewLifecycleOwner, Observer { scanListAdapter.setRemovableForAll(it) })
        binding.handler = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScanListBinder.instance.bind(this)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, scanListAdapter: ScanListAdapter) {
        // The predicate passed for each row index is true only when the adapter's shouldPrefetch
        // returns true and the RecyclerView is not in the middle of a layout pass.
        val decoration = SearchViews.createDividerDecoration(scanListAdapter, requireContext())
                { scanListAdapter.shouldPrefetch(it) && !recyclerView.isComputingLayout }
        // With no item animator, inserted, moved or changed rows appear at once without animation.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(decoration)
        recyclerView.adapter = scanListAdapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The flag is read once, at setup. The scroll-to-top observer is registered only if the
        // flag was true then, and with the interface default it is never registered.
        if (ScanListBinder.instance.getListener(this).isAutoScrollEnabled) {
            // Scroll back to the top whenever items are inserted or moved
            scanListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    recyclerView.scrollToPosition(0)
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    recyclerView.scrollToPosition(0)
                }
            })
        }
    }

    interface ScanListActions {
        fun onItemSelected(item: MediatorLiveData<Boolean>)
        fun onItemDeselected(item: MediatorLiveData<List<ScannedItem>>)
        fun observeItems(items: LiveData<ScannedItem>)
        fun observeDeleteMode(mode: LiveData<String>)
        val isSelectionEnabled: Boolean get() = false
        /**
         * The default posts RFID to the given LiveData. Because postValue delivers on the main
         * thread later, a second post made before delivery replaces the first.
         */
        fun onItemDeleted(input: MediatorLiveData<ScanMethod>) {
            input.postValue(ScanMethod.RFID)
        }
        val isAutoScrollEnabled: Boolean get() = false
    }
}
