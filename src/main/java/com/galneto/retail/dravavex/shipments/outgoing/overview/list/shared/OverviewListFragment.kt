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
import com.galneto.retail.dravavex.util.configure
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewListFragmentBinding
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

    abstract fun getEmptyListTextId(): Int

    /* List */

    private fun configureRecyclerView(
        recyclerView: RecyclerView,
        adapter: OverviewListAdapter,
    ) {
        recyclerView.addItemDecoration(createDividerDrawableProvider(adapter))
        recyclerView.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        recyclerView.adapter = adapter
    }

    private fun createDividerDrawableProvider(adapter: OverviewListAdapter): AbstractDividerItemDecoration =
        object : AbstractDividerItemDecoration() {
            override fun getItemDivider(position: Int): Drawable? {
                // The last item gets a transparent divider, so no line is drawn below the end of
                // the list.
                return if (adapter.hasFollowingDivider(position)) {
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
        listViewModel = OverviewListModule.currentViewModel(this)

        // Create the Adapter.
        val adapter = OverviewListModule.provideAdapter(this)

        // Setup the ViewBinding.
        val binding = ShipmentsOutgoingOverviewListFragmentBinding.inflate(inflater, container, false).apply {
            // Set the ViewModel.
            listViewModel = this@OverviewListFragment.listViewModel
            // Observe changes in the ViewState.
            this@OverviewListFragment.listViewModel.viewState.observe(viewLifecycleOwner) { state ->
                adapter.setViewState(state)
                // Search stays disabled until the first view state arrives. The flag is shared
                // with the search view, and this class never clears it.
                searchEnabled.set(true)
            }
            noEntriesText = getEmptyListTextId()
            // Configure the recycler view.
            configureRecyclerView(overviewListRv, adapter)
            // Configure the search view.
            listSearchView.configure(searchEnabled, adapter)
            // Set lifecycle owner.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onPause() {
        // Polling is stopped before super.onPause() runs; onResume does the reverse, starting polling only
        // after super.onResume().
        OverviewListModule.currentViewModel(this).onPause()
        super.onPause()
    }

    override fun onResume() {
        // The superclass runs first here, mirroring onPause, where polling stops before the superclass
        // call.
        super.onResume()
        OverviewListModule.currentViewModel(this).onResume()
    }
}
