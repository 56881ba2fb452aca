/*
 * Lists difference-list options in a vertical RecyclerView with dividers and sticky headers, and
 * feeds each differenceListOptions value into the adapter's setData. onCreateView builds the view
 * model through DifferenceListOptionViewModelHelper and constructs the adapter around it;
 * onViewCreated then passes the fragment to bindDifferenceListOption. As an OverlayActions
 * implementation, each overlay override forwards to a helper method with this fragment as the
 * first argument, so the fragment itself keeps no overlay state.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.databinding.WidgetDifferencelistoptionFragmentBinding as MultiViewBaseBinding
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetAdapter as DifferenceListOptionAdapter
import app.difference.DifferenceListOptionResourceConfig
import app.resources3.CounterItem
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetFragment
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionViewModelHelper.INSTANCE as DifferenceListOptionViewModelHelper

class DifferenceListOptionWidgetFragment : Fragment(), OverlayWidgetFragment.OverlayActions {
    /**
     * Only isGroupExpanded, onOptionInput and onOptionChanged have no body, so an implementer must
     * supply these three. Every other member defaults to a fixed value or a no-op.
     */
    interface OptionWidgetCallbacks {
        fun isOptionExpanded(): Boolean = true
        fun isOptionChecked(): Boolean = false
        fun isOptionEnabled(): Boolean = true
        fun isDragEnabled(): Boolean = true
        fun isSwipeEnabled(): Boolean = false
        /**
         * Unless overridden, returns a newly constructed default config on each call.
         */
        fun getOptionStyle(): DifferenceListOptionResourceConfig =
            DifferenceListOptionResourceConfig()
        fun getOptionState(): CounterItem = CounterItem()

        fun isGroupExpanded(): Boolean
        fun onOptionResult(target: MediatorLiveData<DifferenceListSelectedGroupModel>) = Unit
        fun onOptionDismissed(event: LiveData<*>) = Unit
        fun onOptionRemoved(event: LiveData<*>) = Unit
        fun onOptionDrop(event: LiveData<*>) = Unit
        /**
         * Takes the domain counting DifferenceListInfoModel imported above, while onOverlayInput
         * takes the app.stockcount type of the same simple name. These are two distinct types and
         * are not interchangeable.
         */
        fun onOptionInput(target: MediatorLiveData<DifferenceListInfoModel>): Unit
        fun onOptionChanged(event: LiveData<*>): Unit
        fun onScanned(event: LiveData<*>) = Unit
        fun onOptionAction(event: LiveData<*>) = Unit
        fun onOverlayInput(target: MediatorLiveData<app.stockcount.DifferenceListInfoModel>) = Unit
        fun onOverlayRefresh(target: MediatorLiveData<CounterItem>) = Unit
    }

    /**
     * Stable ids are enabled before the adapter is attached, because RecyclerView rejects the
     * change afterwards. The divider lambda defers to hasFollowingDivider for each item it is
     * given. The sticky header decoration is added after the divider decoration, so RecyclerView
     * runs the divider's drawing first and draws the header over it.
     */
    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: DifferenceListOptionAdapter,
    ) {
        // Set up adapter
        adapter.setHasStableIds(true)

        // Set up RecyclerView
        with(recyclerView) {
            // Set up layout manager
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false,
            )

            // Set adapter
            this.adapter = adapter

            // Create and apply divider decoration
            addItemDecoration(
                adapter.createDividerDecoration(requireContext()) { item ->
                    adapter.hasFollowingDivider(item)
                },
            )

            // Add decoration
            addItemDecoration(
                StickyHeaderDecoration(
                    adapter,
                    recyclerView,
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
        val viewBinding = MultiViewBaseBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // Set up view models
        val viewModel = DifferenceListOptionViewModelHelper.createViewModel(this)
        // Built around the same view model that the binding receives below.
        val adapter = DifferenceListOptionAdapter(viewModel)

        // Set up RecyclerView
        setupRecyclerView(viewBinding.differenceListOptionRv, adapter)

        // Set up LiveData observers
        viewModel.differenceListOptions.observe(
            viewLifecycleOwner,
            adapter::setData,
        )

        // Set ViewModel on ViewBinding
        viewBinding.viewModel = viewModel

        // Return view
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DifferenceListOptionViewModelHelper.bindDifferenceListOption(this)
    }

    /**
     * This override and the ones after it are expression bodies that forward straight to the
     * helper, so each return type is whatever the matching helper method returns.
     */
    override fun observeState(event: LiveData<Unit>) =
        DifferenceListOptionViewModelHelper.dispatchSelection(this, event)

    /**
     * The parameter uses the app.stockcount DifferenceListInfoModel to match the overlay
     * interface, not the domain type imported in this file.
     */
    override fun onOptionSelected(target: MediatorLiveData<app.stockcount.DifferenceListInfoModel>) =
        DifferenceListOptionViewModelHelper.dispatchEvent(this, target)

    override fun observeOptions(event: LiveData<CounterItem>) =
        DifferenceListOptionViewModelHelper.dispatchOptionEvent(this, event)

    /**
     * The return type is inferred from the helper's getOptions.
     */
    override fun getOptionsModel() = DifferenceListOptionViewModelHelper.getOptions(this)

    /**
     * Handed to the host, which feeds the overlay's refresh input.
     */
    override fun onOptionChosen(target: MediatorLiveData<CounterItem>) {
        DifferenceListOptionViewModelHelper.dispatchRefresh(this, target)
    }
}
