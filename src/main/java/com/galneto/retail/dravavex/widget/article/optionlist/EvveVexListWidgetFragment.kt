/*
 * Shows article options in a RecyclerView fed by the view model from EvveVexListWidgetModule. In
 * onCreateView, each emission of articleOptionsList replaces the adapter's items. The list is set
 * up as a vertical list whose dividers the adapter decides per position, with sticky headers on
 * top. Connection to the parent's contract waits until onViewCreated.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.databinding.WidgetEvveVexListFragmentBinding
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration

/**
 * Fragment for showing a list of article options
 */
class EvveVexListWidgetFragment : Fragment() {
    /**
     * The parent fragment must implement this. The module casts the parent to read headerTitle.
     */
    interface Contract {
        val headerTitle: Int
        fun connectInput(input: MediatorLiveData<Input>)
        fun connectItemLongPressedEvent(event: LiveData<String>)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the binding for this layout
        val binding: WidgetEvveVexListFragmentBinding = WidgetEvveVexListFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The view model is fetched first because the adapter is built on it.
        val viewModel = EvveVexListWidgetModule.currentViewModel(this)

        // Configure the adapter for receiving updates
        val adapter = EvveVexListWidgetAdapter(viewModel)
        val recyclerView = binding.widgetEvveVexListRv
        setupRecyclerView(recyclerView, adapter)
        // Each emitted list replaces the adapter's items. The observer stops once the view's
        // lifecycle ends.
        viewModel.articleOptionsList.observe(viewLifecycleOwner) { adapter.setItems(it) }

        // Wire the view-model into the binding
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connecting here, after the view exists, lets the module use the fragment's view
        // lifecycle.
        EvveVexListWidgetModule.connectToContract(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialization
    ///////////////////////////////////////////////////////////////////////////

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: EvveVexListWidgetAdapter) {
        // Must come before the adapter is attached, because setHasStableIds throws once the
        // adapter has registered observers.
        adapter.setHasStableIds(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // For each position, the adapter decides whether a divider is drawn after that item.
        recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext()) { position: Int ->
            adapter.hasFollowingDivider(
                position
            )
        })
        // Added after the divider decoration, so its drawing runs after the dividers' drawing.
        recyclerView.addItemDecoration(StickyHeaderDecoration(adapter, recyclerView))
    }
}
