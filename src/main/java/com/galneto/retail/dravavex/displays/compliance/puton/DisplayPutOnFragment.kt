package com.galneto.retail.dravavex.displays.compliance.puton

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
import app.databinding.ListSectionBinding
import app.display.PutOnAdapter
import app.message.WarningAlert
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import suggestions.SuggestionsObserverFactory

class DisplayPutOnFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    interface Listener {
        fun onTakeOffRequested(event: LiveData<Unit>)
        fun onIdentifyRequested(event: LiveData<String>)
    }

    private fun setupList(recyclerView: RecyclerView, adapter: PutOnAdapter) {
        // Dividers depend on whether each adapter position belongs to a group.
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(
                adapter,
                requireContext()
        ) { adapterPosition -> adapter.isRowInGroup(adapterPosition) })

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun onMessageReceived(input: MutableLiveData<Any>) {
        input.value = listOf(WarningAlert::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListSectionBinding.inflate(inflater, container, false)
        val viewModel = PutOnProvider.provideViewModel(this)
        val adapter = PutOnProvider.createAdapter(this)

        // This observer follows the fragment lifecycle, not the view lifecycle.
        lifecycle.addObserver(SuggestionsObserverFactory.create(viewModel.viewStateLiveData, requireContext()))

        binding.items = viewModel
        // Lets the binding react to view model LiveData, and stops it when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.putOnSuggestionsListRv
        setupList(recyclerView, adapter)
        viewModel.viewStateLiveData.observe(viewLifecycleOwner) {
            // Throws if the view state is ever set to null.
            adapter.setSuggestion(it!!)
            adapter.notifyDataChanged()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound only once the view exists; the same fragment-scoped view model as in onCreateView
        // is used.
        PutOnProvider.bindEvents(this)
    }
}
