/*
 * Inflates the detail list, binds it to the view model from ListBinder, builds a fresh adapter for
 * each view and wires it into the RecyclerView with a divider decoration. Each emission of
 * listLiveData replaces the adapter's items. The view model's session runs only while the fragment
 * is resumed, and the message bar is told to show critical and reader name notices.
 */
package com.galneto.retail.dravavex.search.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import app.databinding.DetailListBinding
import app.list.ListInputModel
import app.list.SearchListViewModel
import app.list.SearchResultAdapter
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

/**
 * Fragment showing the search results list.
 */
class ListFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {
    /**
     * Contract providing the current list screen input.
     */
    interface ListInputProvider {


        /**
         * Returns the list input currently displayed by the screen.
         */
        fun getListInput(): ListInputModel
    }

    private fun setupRecycler(recyclerView: RecyclerView, listState: SearchResultAdapter) {
        // Stable ids must be set before the adapter is attached, since RecyclerView.Adapter
        // rejects the change once it has observers.
        listState.setHasStableIds(true)
        // The decoration gets the adapter's isNotLast as its per-position predicate.
        recyclerView.addItemDecoration(
            SearchViews.createDividerDecoration(
                listState, requireContext()
            ) { position: Int ->
                listState.isNotLast(position)
            })
        recyclerView.setAdapter(listState)
    }

    /**
     * Fetched from ListBinder on every access rather than cached.
     */
    private val viewModel: SearchListViewModel
        get() = ListBinder.INSTANCE.getViewModel(this)

    private fun observeResults(listState: SearchResultAdapter) {
        // Observed on the view lifecycle, so each new view's adapter gets its own observer and the
        // old one stops with the old view.
        viewModel.listLiveData.observe(viewLifecycleOwner) { codesList ->
            listState.setItems(codesList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = DetailListBinding.inflate(inflater, container, false)
        binding.setModel(ListBinder.INSTANCE.getViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner
        // A new adapter per view, so no adapter outlives the RecyclerView it was attached to.
        val listState = ListBinder.INSTANCE.createListState()
        val view = binding.recyclerView
        setupRecycler(view, listState)
        observeResults(listState)
        return binding.root
    }

    override fun onMessageReceived(messages: MediatorLiveData<List<Class<*>>>) {
        messages.value = listOf(CriticalNotice::class.java, ReaderNameNotice::class.java)
    }

    override fun onPause() {
        // Paused before super.onPause and resumed after super.onResume, keeping the session inside
        // the resumed state.
        viewModel.pauseSession()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resumeSession()
    }
}
