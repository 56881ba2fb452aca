package com.galneto.retail.dravavex.print.shipments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.H_2
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import app.databinding.ListBinding3
import app.message.CriticalAlert
import app.message.PrinterNameWarning
import app.print.selectquantities.SelectQuantitiesListAdapter
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import zaltenex.ShipmentAction
import ui.sticky.StickyHeaderDecoration

class SelectQuantitiesFragment :
  Fragment(),
  MessageBarWidgetFragment.MessageBarActions {

  private fun setupRecyclerView(recyclerView: RecyclerView, adapter: SelectQuantitiesListAdapter) {
    // The divider callback asks the adapter, item by item, whether a divider follows that row.
    recyclerView.addItemDecoration(createDividerDecoration(adapter, requireContext(), adapter::hasFollowingDivider))
    recyclerView.addItemDecoration(StickyHeaderDecoration(adapter, recyclerView))
    // This promises RecyclerView that adapter changes never alter its own size. Remove it if the
    // list's bounds can depend on its content.
    recyclerView.setHasFixedSize(true)
    recyclerView.setAdapter(adapter)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val adapter = SelectQuantitiesProviders.createPresenter(this)
    // Observed with the view's lifecycle, so updates stop when the view is destroyed even while
    // the fragment lives on. The adapter is created fresh with each view.
    SelectQuantitiesProviders.getViewModel(this).viewState.observe(viewLifecycleOwner) { adapter.setViewState(it) }
    val binding = ListBinding3.inflate(inflater, container, false).apply {
      this.viewModel = SelectQuantitiesProviders.getViewModel(this@SelectQuantitiesFragment)
      this.lifecycleOwner = viewLifecycleOwner
      setupRecyclerView(this.printSelectQuantityRv, adapter)
    }
    return binding.root
  }

  override fun onMessageReceived(input: H_2<Any>) {
    input.m(listOf(PrinterNameWarning::class.java, CriticalAlert::class.java))
  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time a view is created, so it also runs again after the view is
        // recreated.
        SelectQuantitiesProviders.submitQuantities(this)
    }

    /**
     * Implemented by SelectQuantitiesActivity, which supplies the values from its intent extras
     * and handles navigation to the print queue.
     */
    interface SelectQuantitiesHost {

    val useCase: ShipmentAction
    val locationId: String

    fun observeQueueNavigation(event: LiveData<Unit>)
  }
}
