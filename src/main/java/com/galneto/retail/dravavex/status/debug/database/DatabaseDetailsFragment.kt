/*
 * Shows database diagnostics as a vertical list. The fragment takes an adapter and a view model
 * from DatabaseDetailsModule, attaches the adapter to the RecyclerView with a divider between
 * rows, and pushes each new value of the view model's items into the adapter.
 */
package com.galneto.retail.dravavex.status.debug.database

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.databinding.AppDiagnosticsDatabaseFragmentBinding
import ui.sticky.AbstractDividerItemDecoration
import app.resources.ActionIcons

class DatabaseDetailsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppDiagnosticsDatabaseFragmentBinding.inflate(inflater, container, false)
        val adapter = DatabaseDetailsModule.provideAdapter()
        setupRecyclerView(binding.recyclerViewDatabaseDetailsList, adapter)
        val viewModel = DatabaseDetailsModule.currentViewModel(this)
        // Each emission replaces the whole item list and calls notifyDataSetChanged, so every
        // visible row is rebound. Because the observer is tied to the view lifecycle, a re-created
        // view receives the latest list at once.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        })
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: DatabaseDetailsAdapter) {
        val decoration = createDividerDecoration(
            ContextCompat.getDrawable(
                requireActivity(),
                ActionIcons.divider
            )!!
        )
        // The decoration is added before the layout manager and adapter are set, so the dividers
        // are already in place for the first layout pass.
        recyclerView.addItemDecoration(decoration)

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    private fun createDividerDecoration(separator: Drawable): DividerDecoration {
        return DividerDecoration(separator)
    }

    class DividerDecoration(private val separator: Drawable) : AbstractDividerItemDecoration() {

        /**
         * The same drawable is returned for every position i, so all rows share one divider.
         */
        override fun getItemDivider(i: Int): Drawable {
            return separator
        }
    }
}
