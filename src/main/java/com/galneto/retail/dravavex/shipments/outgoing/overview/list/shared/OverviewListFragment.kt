package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.setupSearchView
import app.databinding.SearchBinding3
import app.overview.OverviewListAdapter
import app.overview.OverviewListFactory
import app.overview.OverviewListViewModel
import app.resources.ActionIcons
import java.util.concurrent.atomic.AtomicBoolean
import ui.sticky.AbstractDividerItemDecoration

/**
 * Base for overview lists. Subclasses supply layoutResId, which is bound to the binding's
 * resultCount.
 */
abstract class OverviewListFragment : Fragment() {

    /* Fields */

    private val searchEnabled = AtomicBoolean(false)
    private lateinit var listViewModel: OverviewListViewModel

    /* Configuration */

    abstract val layoutResId: Int

    /* List */

    private fun configureRecyclerView(
        recyclerView: RecyclerView,
        adapter: OverviewListAdapter,
    ) {
        recyclerView.addItemDecoration(createDividerDrawableProvider(adapter))
        recyclerView.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun R1(): Boolean = false
        }
        recyclerView.adapter = adapter
    }

    private fun createDividerDrawableProvider(adapter: OverviewListAdapter): AbstractDividerItemDecoration =
        object : AbstractDividerItemDecoration() {
            override fun getItemDivider(position: Int): Drawable? {
                // The last item gets a transparent divider, so no line is drawn below the end of
                // the list.
                return if (adapter.isNotLast(position)) {
                    ContextCompat.getDrawable(requireContext(), ActionIcons.list_divider)
                } else {
                    ColorDrawable(Color.TRANSPARENT)
                }
            }
        }

    /* Lifecycle */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Create the ViewModel.
        listViewModel = OverviewListFactory.createViewModel(this)

        // Create the Adapter.
        val adapter = OverviewListFactory.createAdapter(this)

        // Setup the ViewBinding.
        val binding = SearchBinding3.inflate(inflater, container, false).apply {
            // Set the ViewModel.
            viewModel = listViewModel
            // Observe changes in the ViewState.
            listViewModel.viewState.observe(viewLifecycleOwner) { state ->
                adapter.updateWidgetState(state)
                // Search stays disabled until the first view state arrives. The flag is shared
                // with setupSearchView, and this class never clears it.
                searchEnabled.set(true)
            }
            resultCount = layoutResId
            // Configure the recycler view.
            configureRecyclerView(list, adapter)
            // Configure the search view.
            setupSearchView(searchView, searchEnabled, adapter)
            // Set lifecycle owner.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun S2() {
        // Polling is stopped before super.S2() runs; Y2 does the reverse, starting polling only
        // after super.Y2().
        OverviewListFactory.createViewModel(this).stopPolling()
        super.S2()
    }

    override fun Y2() {
        // The superclass runs first here, mirroring S2, where polling stops before the superclass
        // call.
        super.Y2()
        OverviewListFactory.createViewModel(this).startPolling()
    }
}
