/*
 * Shows a prepare list. The fragment takes a view model and a WidgetPrepareAdapter from
 * PrepareWidgetBinder, sets up the RecyclerView with dividers, and pushes every viewState emission
 * into the adapter followed by a full refresh. The view model is also handed to the data-binding
 * layout, and bindState runs from onViewCreated once the view exists. PrepareActions declares the
 * callbacks for the item and message streams.
 */
package com.galneto.retail.dravavex.widget.prepare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.databinding.WidgetPrepareForArticleBinding
import com.galneto.retail.dravavex.widget.prepare.model.PrepareWidgetViewState
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetBinder.INSTANCE as PrepareWidgetBinder
import app.prepare.widget.WidgetPrepareAdapter

class PrepareWidgetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetPrepareForArticleBinding.inflate(inflater, container, false)
        val viewModel = PrepareWidgetBinder.getViewModel(this)
        val adapter = PrepareWidgetBinder.createPresenter(this)
        val recyclerView = binding.prepareListRv
        // The adapter is attached before the state is observed, so the first emitted state already
        // has a list to fill.
        setupRecyclerView(recyclerView, adapter)
        viewModel.viewState.observe(viewLifecycleOwner, Observer { submitItem(adapter = adapter, item = it) })
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrepareWidgetBinder.bindState(this)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: WidgetPrepareAdapter) {
        // The divider callback receives a row index and answers through adapter.isLastInGroup, so
        // group boundaries follow the adapter's current state.
        recyclerView.addItemDecoration(adapter.createDividerDecoration(context = requireContext(),
                hasFollowingDivider = { index -> adapter.isLastInGroup(index) }))
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun submitItem(adapter: WidgetPrepareAdapter, item: PrepareWidgetViewState) {
        adapter.setWidgetState(item)
        // Every new state redraws all rows, since no finer-grained change notification is sent
        // here.
        adapter.notifyDataSetChanged()
    }

    interface PrepareActions {
        fun showItems(items: LiveData<String>)
        fun observeMessages(message: MediatorLiveData<String>)
    }
}
