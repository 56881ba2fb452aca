package com.galneto.retail.dravavex.displays.discover.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.widget.activefilters.ActiveFiltersFragment
import com.galneto.retail.dravavex.databinding.DiscoverSuggestionsFragmentBinding

internal class SuggestionsFragment : Fragment(), ActiveFiltersFragment.Contract  {

    /**
     * Implemented by the host activity. Each callback hands over a LiveData event stream, which
     * the host observes with its own lifecycle.
     */
    interface Listener {

        /**
         * Event which notifies that the legend is
         * requested to be displayed to the user
         */
        fun onLegendRequested(event: LiveData<Unit>)

        fun onIdentifyRequested(event: LiveData<String>)

    }

    /**
     * Read through ActiveFiltersFragment.Contract. True shows the filters of this list expanded.
     */
    override fun isFiltersExpanded(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DiscoverSuggestionsFragmentBinding.inflate(inflater, container, false)

        val viewModel = SuggestionsModule.currentViewModel(this)
        val presenter = SuggestionsModule.provideAdapter(this)

        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.suggestionsRv

        setupAdapter(recyclerView = recyclerView, adapter = presenter)

        val suggestionsLive = viewModel.getSuggestions()

        suggestionsLive.observe(viewLifecycleOwner) { list ->
            presenter.setSuggestions(list)
            // Each emission replaces the whole list, so the adapter is told that its full data
            // set has changed.
            presenter.notifyDataSetChanged()
        }

        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the view and its lifecycle owner already exist when
        // suggestions are bound.
        SuggestionsModule.connectToContract(this)
    }

    private fun setupAdapter(recyclerView: RecyclerView, adapter: SuggestionsAdapter) {
        recyclerView.adapter = adapter
    }
}
