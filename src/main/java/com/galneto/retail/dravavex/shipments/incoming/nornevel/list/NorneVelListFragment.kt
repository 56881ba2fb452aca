/*
 * Builds a searchable list screen by taking a view model and an adapter from NorneVelListModule
 * and binding both to an inflated layout. Text typed in the search field goes straight to the
 * adapter's filter. Each view state emission is mapped to adapter entries and the current query is
 * applied again. Through the adapter's contract, noSearchResultLabelVisibility shows or hides the
 * no-results label. The binding is held only from onCreateView until onDestroyView.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelListFragmentBinding
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model.mapToListAdapterEntries

/**
 * The notices of the site, grouped as expected and received; tapping a row's checkbox selects or
 * deselects its notice. The search field filters the rows.
 */
class NorneVelListFragment : Fragment(), NorneVelListAdapter.Contract {

    interface Contract {
        val useCase: UseCase
    }

    /**
     * Null outside the view's lifetime, so a call to noSearchResultLabelVisibility after
     * onDestroyView changes nothing.
     */
    private var binding: ShipmentsIncomingNorneVelListFragmentBinding? = null

    override fun noSearchResultLabelVisibility(visibility: Int) {
        binding?.noListResultsTv?.visibility = visibility
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = NorneVelListModule.currentViewModel(this)
        val adapter = NorneVelListModule.createAdapter(this)
        val binding = ShipmentsIncomingNorneVelListFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.viewModel = viewModel
        // Using the view's lifecycle owner makes LiveData bound in the layout stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.norneVelRv.adapter = adapter
        binding.norneVelRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already runs on every text change.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter.filter(newText)
                return true
            }
        })
        // Every emission replaces the whole list; the current query is applied again to it.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            adapter.updateList(state.mapToListAdapterEntries())
            // A null or empty query is skipped, so the new list stays shown unfiltered.
            binding.searchView.query?.takeIf { it.isNotEmpty() }?.let { adapter.filter.filter(it) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }
}
