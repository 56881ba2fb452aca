/*
 * Builds the site-selection screen and connects its list, search box, view model and error dialog.
 * onCreateView inflates the binding and wires the adapter, separators and search view;
 * observeSites then feeds every viewState to the adapter. When there is a Done state, it selects
 * the single site at once through the view model. Each dialogEvent opens a non-cancellable error
 * dialog whose button calls the view model's retry. The siteSelected flag is shared with
 * SearchViews.setupSearchView, and the dialog reference is kept so onDestroyView can dismiss it.
 */
package com.galneto.retail.dravavex.selectsite.list

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.databinding.SelectSiteListFragmentBinding as SiteListBinding
import app.resources.ActionIcons
import resources.Strings
import java.util.concurrent.atomic.AtomicBoolean
import ui.sticky.AbstractDividerItemDecoration

class SelectSiteListFragment : Fragment() {

    /**
     * Passed to SearchViews.setupSearchView; observeSites sets it to true and nothing in this
     * class resets it.
     */
    private val siteSelected = AtomicBoolean(false)
    /**
     * Null while no dialog is shown; kept so a newer dialog can replace it and onDestroyView can
     * dismiss it.
     */
    private var selectionDialog : AlertDialog? = null

    interface SiteListCallbacks {
        fun onSitesUpdated(liveData: LiveData<String>)
        fun onSitesCleared(liveData: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SiteListBinding.inflate(inflater,container,false)

        val adapter = SelectSiteListHelper.createChooseSite(this)
        val searchViews = binding.searchView
        val sites = binding.siteListRv

        // Gives the list its separators, a vertical layout and the adapter.
        setupRecyclerView(sites, adapter)

        observeSites(adapter)

        SearchViews.setupSearchView(searchViews, siteSelected, adapter)

        // With a lifecycle owner set, the layout's binding expressions follow LiveData values from
        // the view model.
        binding.viewModel = SelectSiteListHelper.getViewModel(this)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectSiteListHelper.bind(this)
        // Observed with viewLifecycleOwner, so dialog events stop being handled once the view is
        // destroyed.
        observeDialogEvents()
    }

    override fun onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view, and clearing the field stops
        // later code from touching a stale dialog.
        selectionDialog?.dismiss()
        selectionDialog = null
        super.onDestroyView()
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: SelectSiteListAdapter) {
        val drawable = ContextCompat.getDrawable(requireContext(), ActionIcons.separatorIcon)
        // The `!!` throws a NullPointerException if the separator icon cannot be resolved.
        recyclerView.addItemDecoration(createSeparatorDecoration(drawable!!))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Returns the same separator drawable for every item index.
     */
    private fun createSeparatorDecoration(separator: Drawable) =
        object : AbstractDividerItemDecoration() {

            override fun getItemDivider(itemIndex: Int): Drawable? {
                return separator
            }
        }

    private fun observeDialogEvents() {
        // Each dialogEvent emission builds a fresh error dialog.
        SelectSiteListHelper.getViewModel(this).dialogEvent.observe(
            viewLifecycleOwner
        ) { buildSelectionDialog() }
    }

    private fun observeSites(adapter: SelectSiteListAdapter) {
        SelectSiteListHelper.getViewModel(this).viewState.observe(
            viewLifecycleOwner
        ) { widgetViewState ->
            adapter.setViewState(widgetViewState)
            // Set on every state, including Loading and Error, before the Done check.
            siteSelected.set(true)
            // With only one site there is nothing to choose, so it is selected right away
            if (widgetViewState is SelectSiteListViewState.Done) {
                // Done is only posted when exactly one site was fetched, so index 0 is that site;
                // selectSite then emits its id on siteSelectedEvent.
                SelectSiteListHelper.getViewModel(this).selectSite(widgetViewState.sites[0].id)
            }
        }
    }

    private fun buildSelectionDialog() {
        // Dismisses an earlier dialog first, so repeated error events leave only one dialog on
        // screen.
        selectionDialog?.dismiss()
        // The dialog cannot be cancelled, so retry is the only way for the user to close it.
        selectionDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(Strings.errorTitle)
            .setMessage(Strings.errorMessage)
            .setCancelable(false)
            .setPositiveButton(
                Strings.retry
            ) { _, _ -> SelectSiteListHelper.getViewModel(this).retry() }
            .show()
    }
}
