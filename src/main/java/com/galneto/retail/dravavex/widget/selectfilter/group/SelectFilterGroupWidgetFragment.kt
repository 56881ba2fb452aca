/*
 * Shows the filter groups as a vertical, divided list whose data comes from a view model supplied
 * by SelectFilterGroupBinder. onCreateView inflates the binding, attaches the view model and sets
 * up the list so that each emission of the groups LiveData replaces the adapter's rows.
 * onViewCreated then passes the fragment to the binder, and onResume asks the view model to load
 * the groups again.
 */
package com.galneto.retail.dravavex.widget.selectfilter.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.SearchViews
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import com.galneto.retail.dravavex.databinding.WidgetSelectfilterGroupFragmentBinding

class SelectFilterGroupWidgetFragment : Fragment() {

    /** What the widget needs from its parent fragment. */
    interface Contract {
        val isEditMode: Boolean
        fun getSelectFilterGroupWidgetResourceConfig(): SelectFilterGroupWidgetResourceConfig
        fun connectOnGroupSelectedEvent(event: LiveData<FilterGroupModel>)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView, viewModel: SelectFilterGroupWidgetViewModel) {
        val adapter = SelectFilterGroupWidgetAdapter(viewModel)
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so a
        // fragment that gets a new view from the back stack holds one observer per view rather
        // than one per visit.
        viewModel.groups.observe(viewLifecycleOwner) { groups -> adapter.setGroups(groups) }

        recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SearchViews.createDefaultDividerDecoration(adapter, requireContext(), null, 2, null))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val dataBinding = WidgetSelectfilterGroupFragmentBinding.inflate(inflater, container, false)
        val viewModel = SelectFilterGroupBinder.instance.getViewModel(this)
        dataBinding.setViewModel(viewModel)
        // Without a lifecycle owner, the LiveData expressions in the layout would not refresh.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        setupRecyclerView(dataBinding.list, viewModel)
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Also after returning from the option screen, whose selection changes the groups.
        SelectFilterGroupBinder.instance.getViewModel(this).loadGroups()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the binder receives a fragment whose view and view
        // lifecycle already exist.
        SelectFilterGroupBinder.instance.bind(this)
    }
}
