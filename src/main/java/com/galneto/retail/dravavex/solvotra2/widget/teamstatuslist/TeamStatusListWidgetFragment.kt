/*
 * Shows a team status list. It inflates the binding, builds a TeamStatusAdapter and sets up its
 * RecyclerView. It then feeds the adapter from the view model's teamClients LiveData, passing each
 * emitted list straight to adapter.updateList. Observation is tied to the view lifecycle, so a
 * recreated view gets a fresh adapter and observer.
 */
package com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetTeamstatuslistFragmentBinding
import teamstatus.TeamStatusAdapter
import teamstatus.TeamStatusViewModelProvider
import ui.sticky.StickyHeaderDecoration

class TeamStatusListWidgetFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Solvotra2WidgetTeamstatuslistFragmentBinding.inflate(inflater, container, false)
        //create list adapter
        val adapter = TeamStatusAdapter()
        //setup the recycler view + adapter
        with(binding.statusListRv) {
            setupRecyclerView(this, adapter)
        }
        //get view model
        val viewModel = TeamStatusViewModelProvider.createViewModel(this)
        //register view model stuff and observe
        viewModel.teamClients.observe(viewLifecycleOwner){
            adapter.updateList(it)
        }

        return binding.root
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: TeamStatusAdapter) {
        adapter.setStableIds(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // The lambda gives the divider decoration the adapter's isSelectable answer for each
        // position it asks about.
        recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext()) {position -> adapter.isSelectable(position)  })
        val sticky = StickyHeaderDecoration(adapter, recyclerView)
        // Added after the divider, so RecyclerView runs this decoration after the divider in every
        // draw pass.
        recyclerView.addItemDecoration(sticky)
    }
}
