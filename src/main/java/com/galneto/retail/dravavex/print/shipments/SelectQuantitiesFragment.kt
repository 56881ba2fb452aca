package com.galneto.retail.dravavex.print.shipments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import app.message.CriticalAlert
import app.message.PrinterNameWarning
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.databinding.PrintSelectQuantitiesFragmentBinding
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.StickyHeaderDecoration

class SelectQuantitiesFragment :
  Fragment(),
  MessageBarWidgetFragment.MessageBarActions {

  private fun setupRecyclerView(recyclerView: RecyclerView, adapter: SelectQuantitiesListAdapter) {
    // The divider callback asks the adapter, item by item, whether a divider follows that row.
    recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext(), adapter::hasFollowingDivider))
    recyclerView.addItemDecoration(StickyHeaderDecoration(adapter, recyclerView))
    // This promises RecyclerView that adapter changes never alter its own size. Remove it if the
    // list's bounds can depend on its content.
    recyclerView.setHasFixedSize(true)
    recyclerView.setAdapter(adapter)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val adapter = SelectQuantitiesModule.provideAdapter(this)
    // Observed with the view's lifecycle, so updates stop when the view is destroyed even while
    // the fragment lives on. The adapter is created fresh with each view.
    SelectQuantitiesModule.currentViewModel(this).viewState.observe(viewLifecycleOwner) { adapter.setViewState(it) }
    val binding = PrintSelectQuantitiesFragmentBinding.inflate(inflater, container, false).apply {
      this.setViewModel(SelectQuantitiesModule.currentViewModel(this@SelectQuantitiesFragment))
      this.lifecycleOwner = viewLifecycleOwner
      setupRecyclerView(this.printSelectQuantityRv, adapter)
    }
    return binding.root
  }

  override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
    input.postValue(listOf(PrinterNameWarning::class.java, CriticalAlert::class.java))
  }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs every time a view is created, so it also runs again after the view is
        // recreated.
        SelectQuantitiesModule.connectToContract(this)
    }

    /**
     * Implemented by SelectQuantitiesActivity, which supplies the use case from its intent extras
     * and handles navigation to the print queue.
     */
    interface Contract {

    val useCase: UseCase

    fun connectToNavigateToPrintQueueEvent(event: LiveData<Unit>)
  }
}
