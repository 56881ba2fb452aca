package com.galneto.retail.dravavex.widget.selectfilter.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import app.databinding.ComposeListBinding
import filter.FilterGroupSelectionViewModel
import filter.FilterGroupViewModel
import app.filter.GroupListAdapter

class SelectFilterGroupWidgetFragment : Fragment() {
    interface ViewModelHost {
        val viewModel: FilterGroupSelectionViewModel?
        fun observeItems(liveData: LiveData<*>)
        val isReady: Boolean
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, host: FilterGroupViewModel) {
        val adapter = GroupListAdapter(host)
        // Must precede attaching the adapter below; RecyclerView rejects changing it once the
        // adapter is observed.
        adapter.setHasStableIds(true)
        // Tied to the view lifecycle, so recreated views do not stack observers.
        host.groups.observe(viewLifecycleOwner) { groups: List<String> ->
            adapter.setGroups(groups)
            adapter.notifyDataSetChanged()
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SearchViews.createDefaultDividerDecoration(adapter, requireContext(), null, 2, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dataBinding = ComposeListBinding.inflate(inflater, container, false)
        val binder = SelectFilterGroupBinder.instance
        val viewModel = binder.getViewModel(this)
        dataBinding.setPresenter(viewModel)
        // Needed for LiveData used in the layout to update the binding.
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        val recyclerView = dataBinding.list
        setupRecyclerView(recyclerView, viewModel)
        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val binder = SelectFilterGroupBinder.instance
        val viewModel = binder.getViewModel(this)
        // Runs after super, so this view's groups observer is already removed; LiveData hands its
        // latest value to the next view's observer.
        viewModel.loadGroups()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = SelectFilterGroupBinder.instance
        // Runs after onCreateView, so the view already exists when bound.
        binder.bind(this)
    }
}
