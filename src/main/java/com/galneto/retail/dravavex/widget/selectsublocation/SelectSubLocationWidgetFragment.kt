/*
 * Shows sub-locations as a vertical, divided list whose adapter and view model both come from
 * SelectSubLocationBinder. Each viewState emission is passed to the adapter, followed by a full
 * refresh. onViewCreated passes the fragment to the binder, and onDestroyView calls resetLoading
 * on the view model. LocationHost describes a host that offers Site.SubType locations and receives
 * a LiveData of String events.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.WidgetSelectSubLocationFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site

class SelectSubLocationWidgetFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = WidgetSelectSubLocationFragmentBinding.inflate(inflater, container, false)
        val recyclerView = binding.locationListRv
        setupRecyclerView(recyclerView)
        binding.setViewModel(SelectSubLocationBinder.instance.getViewModel(this))
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.getRoot()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter comes from the binder's createPresenter rather than being built here, and
        // the same object backs both the divider decoration and the list.
        val adapter = SelectSubLocationBinder.instance.createPresenter(this)
        recyclerView.addItemDecoration(SearchViews.createDefaultDividerDecoration(adapter, requireContext(), null, 2, null))
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // Because it is bound to viewLifecycleOwner, this observer goes away with the view, and a
        // recreated view registers a fresh one.
        SelectSubLocationBinder.instance.getViewModel(this).viewState.observe(viewLifecycleOwner) { state ->
            adapter.submitState(state)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = SelectSubLocationBinder.instance.getViewModel(this)
        // This runs after the view is gone, while the fragment may stay on the back stack and
        // later get a new view through onCreateView.
        viewModel.resetLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectSubLocationBinder.instance.bind(this)
    }

    interface LocationHost {
        val locations: List<Site.SubType>
        fun onEvent(event: LiveData<String>)
    }
}
