package com.galneto.retail.dravavex.solvotra2.filtersummary.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryOverviewFragmentBinding

/**
 * The filter summary's overview: per filter group with a selection, the group's name followed by
 * its selected values.
 */
class OverviewFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = Solvotra2FilterSummaryOverviewFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = OverviewModule.provideAdapter()
        setupRecyclerView(binding.overviewList, adapter)
        // Tied to the view lifecycle, so a recreated view registers one fresh observer.
        OverviewModule.currentViewModel(this).content.observe(viewLifecycleOwner) { content ->
            adapter.setItems(content)
            adapter.notifyDataSetChanged()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection is read each time the view is created, like the summary's expected amount.
        OverviewModule.currentViewModel(this).loadOverview()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: OverviewAdapter) {
        // Dividers only between two rows of one group.
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(adapter, requireContext()) { position ->
            adapter.hasFollowingDivider(position)
        })
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }
}
