package com.galneto.retail.dravavex.widget.article.optionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import databinding.WidgetArticleOptionListBinding
import identify.IdentifyInput
import app.article.optionlist.EvveVexListAdapter
import ui.sticky.StickyHeaderDecoration

/**
 * Fragment for showing a list of article options
 */
class EvveVexListWidgetFragment : Fragment() {
    /**
     * The parent fragment must implement this. The injector casts the parent to read optionCount.
     */
    interface Contract {
        val optionCount: Int
        fun onInputChanged(input: MutableLiveData<IdentifyInput?>?)
        fun onMessageEvent(messageEvent: LiveData<String?>?)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the binding for this layout
        val binding: WidgetArticleOptionListBinding = WidgetArticleOptionListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val viewModel = EvveVexListInjector.provideViewModel(this)

        // Configure the adapter for receiving updates
        val adapter = EvveVexListAdapter(viewModel)
        val recyclerView = binding.widgetEvveVexListRv
        setupRecyclerView(recyclerView, adapter)
        // The observer is tied to the view's lifecycle, so a recreated view adds a fresh observer
        // rather than stacking a second one.
        viewModel.optionsLiveData.observe(viewLifecycleOwner) { adapter.setItems(it) }

        // Wire the view-model into the binding
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs an attached parent fragment; requireParentFragment throws otherwise.
        EvveVexListInjector.wireCallbacks(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialization
    ///////////////////////////////////////////////////////////////////////////

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: EvveVexListAdapter) {
        // This must come before the adapter is set. RecyclerView throws if stable ids change once
        // the adapter has observers.
        adapter.setHasStableIds(true)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // The callback reports which positions end a section.
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(adapter, requireContext()) { position: Int ->
            adapter.isLastRowOfSection(
                position
            )
        })
        recyclerView.addItemDecoration(StickyHeaderDecoration(adapter, recyclerView))
    }
}
