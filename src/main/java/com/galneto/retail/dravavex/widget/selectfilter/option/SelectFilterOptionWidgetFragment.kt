package com.galneto.retail.dravavex.widget.selectfilter.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import databinding.FilterOptionBinding
import filterselect.FilterOptionAdapter
import filterselect.FilterOptionViewModel

class SelectFilterOptionWidgetFragment : Fragment() {
    interface TitleProvider {
        fun getGroupName(): String?
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, viewModel: FilterOptionViewModel) {
        val adapter = FilterOptionAdapter(viewModel)
        // Must precede attaching the adapter below; RecyclerView rejects the change once the
        // adapter is observed.
        adapter.setHasStableIds(true)
        val liveData = viewModel.entries
        // The observer lives only as long as the view, so recreated views do not stack observers.
        liveData.observe(viewLifecycleOwner) {
            adapter.setOptions(it)
            adapter.notifyDataSetChanged()
        }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SearchViews.createDefaultDividerDecoration(adapter, requireContext(), null, 2, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val viewModel = SelectFilterOptionBinder.instance.getViewModel(this)
        val dataBinding = FilterOptionBinding.inflate(inflater, container, false)
        dataBinding.setViewModel(viewModel)
        // Needed for LiveData used in the layout to update the binding.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        setupRecyclerView(dataBinding.list, viewModel)
        return dataBinding.root
    }
}
