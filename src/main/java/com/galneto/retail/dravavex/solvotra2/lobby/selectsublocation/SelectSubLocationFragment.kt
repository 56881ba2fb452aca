/*
 * Shows a vertical list of sub-locations driven by a view model's state. onCreateView inflates the
 * data binding, gets the view model and adapter from SelectSubLocationFragmentHelper, wires the
 * RecyclerView with divider and sticky-header decorations, and subscribes to the view state. Each
 * Result state replaces the adapter's items and refreshes the whole list. onResume forwards to the
 * view model before the fragment's own resume, and onViewCreated passes the fragment to the
 * helper's submitSubLocation once the view exists.
 */
package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import app.ui.text.SelectSubLocationListAdapter
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistFragmentBinding
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.SelectSubLocationViewState
import ui.sticky.StickyHeaderDecoration
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationFragmentHelper.INSTANCE as SelectSubLocationFragmentHelper

class SelectSubLocationFragment : Fragment() {

    /**
     * A host implementing this receives the selection as a LiveData of String, not as a single
     * value.
     */
    interface SubLocationListener {

        fun onSubLocationSelected(event: LiveData<String>)
    }

    /**
     * The divider predicate is true only for positions 1 to itemCount − 2, so with 5 items only
     * rows 1, 2 and 3 get a divider, and a list of 2 or fewer items gets none.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: SelectSubLocationListAdapter) {
        // divider between all rows except around the first and the last one
        recyclerView.addItemDecoration(SearchViews.createDividerDecoration(adapter, requireContext()) { position ->
            position > 0 && position < adapter.itemCount - 1
        })
        // The sticky-header decoration reads the same adapter, so headers follow whatever list
        // setLocations last received.
        recyclerView.addItemDecoration(StickyHeaderDecoration(adapter, recyclerView))

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun observeViewModel(viewModel: SelectSubLocationViewModel, adapter: SelectSubLocationListAdapter) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack observers on old adapters.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            applyState(adapter, viewState)
        }
    }

    private fun applyState(adapter: SelectSubLocationListAdapter, viewState: SelectSubLocationViewState) {
        // Only Result touches the adapter. Any other state leaves the current list as it is.
        if(viewState is SelectSubLocationViewState.Result) {
            adapter.setLocations(viewState.listItems)
            // Makes the RecyclerView rebind every visible row and redraw its decorations for the
            // new list.
            adapter.notifyDataSetChanged()
        }
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Solvotra2LobbyLocationslistFragmentBinding.inflate(inflater, container, false)
        // The view model and adapter are locals of this call and are passed explicitly to the
        // setup and observe steps below.
        val viewModel = SelectSubLocationFragmentHelper.getViewModel(this)
        val adapter = SelectSubLocationFragmentHelper.createAdapter(this)

        // Setup binding
        binding.setViewModel(viewModel)
        // Lets LiveData expressions in the layout update, tied to the view's lifecycle rather than
        // the fragment's.
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Setup recycler view
        setupRecyclerView(binding.subLocationsListRv, adapter)

        // Observe view model
        observeViewModel(viewModel, adapter)

        return binding.root
    }


    override
    fun onResume() {
        // The view model is fetched again through the helper and notified before super.onResume
        // runs.
        SelectSubLocationFragmentHelper.getViewModel(this)
            .onResume()

        super.onResume()
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectSubLocationFragmentHelper.submitSubLocation(this)
    }
}
