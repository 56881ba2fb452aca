/*
 * Shows the options of one filter group as a vertical, divided list fed by the view model from
 * SelectFilterOptionWidgetModule.currentViewModel. Each emission of the options LiveData replaces
 * the adapter's options and redraws every row. Contract exposes groupName to whatever implements
 * it.
 */
package com.galneto.retail.dravavex.widget.selectfilter.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterOptionFragmentBinding as FilterOptionBinding
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetAdapter as FilterOptionAdapter
import com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetViewModel as FilterOptionViewModel

class SelectFilterOptionWidgetFragment : Fragment() {
    interface Contract {
        val groupName: String
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, viewModel: FilterOptionViewModel) {
        val adapter = FilterOptionAdapter(viewModel)
        // This must come before the adapter is set on the RecyclerView below, because
        // setHasStableIds throws once the adapter has observers.
        adapter.setHasStableIds(true)
        val liveData = viewModel.options
        liveData.observe(viewLifecycleOwner) {
            adapter.setOptions(it)
            // Each new options list causes a full refresh, and with stable ids the RecyclerView
            // can keep views matched to their items by id across it.
            adapter.notifyDataSetChanged()
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SearchViews.createDefaultDividerDecoration(adapter, requireContext(), null, 2, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewModel = SelectFilterOptionWidgetModule.currentViewModel(this)
        val dataBinding = FilterOptionBinding.inflate(inflater, container, false)
        dataBinding.setViewModel(viewModel)
        // Lets the LiveData-backed expressions in the layout update for as long as the view lives.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        setupRecyclerView(dataBinding.list, viewModel)
        return dataBinding.root
    }
}
