/*
 * Shows difference-list groups in a vertical RecyclerView with sticky headers. The adapter is
 * built around the view model from DifferenceListGroupViewModelHelper and receives each liveGroups
 * value through setItems. The same view model is set on the layout binding. After the view exists,
 * the fragment is passed to bindDifferenceListGroup. In GroupWidgetCallbacks, only
 * isGroupExpanded, onGroupEvent and bindGroups lack default bodies.
 */
package com.galneto.retail.dravavex.widget.differencelist.grouplist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextRecyclerBinding
import app.groupview.DifferenceListGroupWidgetAdapter as DifferenceListGroupAdapter
import app.stockcount.DifferenceListInfoModel
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import ui.sticky.StickyHeaderDecoration

class DifferenceListGroupWidgetFragment : Fragment() {
    interface GroupWidgetCallbacks {
        fun isGroupExpanded(): Boolean
        /**
         * Both defaults are true, so an implementer overrides these only to turn off multi-select
         * or group selection.
         */
        fun isMultiSelect(): Boolean = true
        fun isGroupSelectable(): Boolean = true

        fun onGroupEvent(event: LiveData<DifferenceListSelectedGroupModel>)
        fun bindGroups(input: MediatorLiveData<DifferenceListInfoModel>)
    }

    /**
     * setHasStableIds must run before the adapter is attached, because RecyclerView throws once
     * the adapter has registered observers. The sticky header decoration takes the adapter as its
     * callback and uses the system long-press timeout, converted from int milliseconds to Long, as
     * its click delay.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView, adapter: DifferenceListGroupAdapter) {
        // Set up adapter
        adapter.setHasStableIds(true)

        // Set up RecyclerView
        with(recyclerView) {
            // Set up layout manager
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )

            // Set adapter
            this.adapter = adapter

            // Add decoration
            addItemDecoration(
                StickyHeaderDecoration(
                    callback = adapter,
                    recyclerView = recyclerView,
                    clickDelay = ViewConfiguration.getLongPressTimeout().toLong(),
                ),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate binding
        val viewBinding = TextRecyclerBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // Set up view models
        val viewModel = DifferenceListGroupViewModelHelper.INSTANCE.createViewModel(this)
        val adapter = DifferenceListGroupAdapter(viewModel)

        // Set up RecyclerView
        val recyclerView = viewBinding.itemList
        setupRecyclerView(recyclerView, adapter)

        // Set up LiveData observers
        with(viewModel) {
            // Registered against viewLifecycleOwner, so each recreated view gets one observer and
            // the previous one is removed with the previous view.
            liveGroups.observe(
                viewLifecycleOwner,
            ) { groups -> adapter.setItems(groups) }
        }

        // Set ViewModel on ViewBinding
        viewBinding.setItem(viewModel)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DifferenceListGroupViewModelHelper.INSTANCE.bindDifferenceListGroup(this)
    }
}
