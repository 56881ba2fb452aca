package com.galneto.retail.dravavex.widget.differencelist.optionlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import app.databinding.MultiViewBaseBinding
import app.difference.DifferenceListOptionAdapter
import app.difference.DifferenceListOptionResourceConfig
import app.resources3.CounterItem
import com.galneto.retail.dravavex.widget.differencelist.optionlist.overlay.OverlayWidgetFragment
import ui.sticky.StickyHeaderDecoration

class DifferenceListOptionWidgetFragment : Fragment(), OverlayWidgetFragment.OverlayActions {
    /**
     * Only isGroupExpanded, onOptionInput and onOptionChanged lack defaults; every other callback
     * is optional, and by default drag is on while swipe is off.
     */
    interface OptionWidgetCallbacks {
        fun isOptionExpanded(): Boolean = true
        fun isOptionChecked(): Boolean = false
        fun isOptionEnabled(): Boolean = true
        fun isDragEnabled(): Boolean = true
        fun isSwipeEnabled(): Boolean = false
        fun getOptionStyle(): DifferenceListOptionResourceConfig =
            DifferenceListOptionResourceConfig()
        fun getOptionState(): CounterItem = CounterItem()

        fun isGroupExpanded(): Boolean
        fun onOptionResult(target: MutableLiveData<Any?>) = Unit
        fun onOptionDismissed(event: LiveData<*>) = Unit
        fun onOptionRemoved(event: LiveData<*>) = Unit
        fun onOptionDrop(event: LiveData<*>) = Unit
        fun onOptionInput(target: MutableLiveData<Any?>): Unit
        fun onOptionChanged(event: LiveData<*>): Unit
        fun onScanned(event: LiveData<*>) = Unit
        fun onOptionAction(event: LiveData<*>) = Unit
    }

    /**
     * setHasStableIds must come before the adapter is assigned, because RecyclerView throws once
     * the adapter has observers. Decorations apply in the order added: dividers first, then sticky
     * headers, which use the decoration's default long-click timeout.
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
                    adapter.isLastInGroup(item)
                },
            )

            // Add decoration
            addItemDecoration(
                StickyHeaderDecoration(
                    adapter = adapter,
                    recyclerView = recyclerView,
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
        // Binding expressions observe LiveData through the view lifecycle.
        viewBinding.lifecycleOwner = viewLifecycleOwner

        // Set up view models
        val viewModel = DifferenceListOptionViewModelHelper.createViewModel(this)
        // The optionItems observer below updates the adapter only while the view lifecycle is at
        // least started.
        val adapter = DifferenceListOptionAdapter(viewModel)

        // Set up RecyclerView
        setupRecyclerView(viewBinding.differenceListOptionRv, adapter)

        // Set up LiveData observers
        viewModel.optionItems.observe(
            viewLifecycleOwner,
            adapter::setItems,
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
     * The OverlayActions calls are forwarded to the helper, passing this fragment.
     */
    override fun observeState(event: LiveData<*>) =
        DifferenceListOptionViewModelHelper.dispatchSelection(this, event)

    override fun onOptionSelected(target: MutableLiveData<Any?>) =
        DifferenceListOptionViewModelHelper.dispatchEvent(this, target)

    override fun observeOptions(event: LiveData<*>) =
        DifferenceListOptionViewModelHelper.dispatchOptionEvent(this, event)

    override fun getOptionsModel() = DifferenceListOptionViewModelHelper.getOptions(this)

    /**
     * Observes with the fragment, not its view, as owner, so the observer outlives view
     * recreation; each call adds another observer feeding target.
     */
    override fun onOptionChosen(target: MutableLiveData<Any?>) {
        DifferenceListOptionViewModelHelper.createViewModel(this).optionItems.observe(
            this,
            target::setValue,
        )
    }
}
