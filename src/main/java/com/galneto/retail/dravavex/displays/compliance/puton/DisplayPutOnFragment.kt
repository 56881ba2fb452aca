/*
 * Builds the put-on suggestions screen. It inflates the data binding and takes the view model and
 * adapter from DisplayPutOnModule. Each viewState emission refills the list, and an info-outdated
 * message manager follows the view lifecycle. Once the view exists,
 * DisplayPutOnModule.connectToContract links the view model's events to the host. The message bar
 * is given WarningAlert as its only message type.
 */
package com.galneto.retail.dravavex.displays.compliance.puton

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
import com.galneto.retail.dravavex.databinding.DisplaysCompliancePutOnFragmentBinding
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnAdapter as PutOnAdapter
import app.message.WarningAlert
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.displays.compliance.puton.messages.MessageManagerModule

class DisplayPutOnFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    /**
     * The host implements these. Each method receives a LiveData and launches the matching screen
     * whenever it emits.
     */
    interface Listener {
        fun onTakeOffRequested(event: LiveData<Unit>)
        fun onIdentifyRequested(event: LiveData<String>)
    }

    /**
     * What DisplayPutOnModule connects: a tapped article image asks to identify its option code, and
     * the set-stock button (enabled once a suggestion is ticked) goes on to take-off.
     */
    interface Contract : Listener {
        /**
         * Default bodies forward to Listener, so a host only has to implement the two Listener
         * methods.
         */
        fun connectArticleImageTappedEvent(event: LiveData<String>) = onIdentifyRequested(event)
        fun connectPrintLabelsEvent(event: LiveData<Unit>) = onTakeOffRequested(event)
    }

    /**
     * The divider callback asks the adapter, position by position, whether a divider follows that
     * row.
     */
    private fun setupList(recyclerView: RecyclerView, adapter: PutOnAdapter) {
        recyclerView.addItemDecoration(adapter.createDividerDecoration(
                requireContext()
        ) { adapterPosition -> adapter.hasFollowingDivider(adapterPosition) })

        // Vertical and not reversed, so the first suggestion appears at the top.
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Replaces any previous value with a one-element list.
        input.value = listOf(WarningAlert::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DisplaysCompliancePutOnFragmentBinding.inflate(inflater, container, false)
        val viewModel = DisplayPutOnModule.currentViewModel(this)
        val adapter = DisplayPutOnModule.provideAdapter(this)

        // This observer follows the view lifecycle, not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(MessageManagerModule.provideInfoOutdatedMessageManager(viewModel.viewState, requireContext()))

        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // views.
        binding.lifecycleOwner = viewLifecycleOwner

        val recyclerView = binding.putOnSuggestionsListRv
        setupList(recyclerView, adapter)
        viewModel.viewState.observe(viewLifecycleOwner) {
            // A null viewState throws here. notifyDataSetChanged rebinds every row, even when only
            // one suggestion changed.
            adapter.setViewState(it!!)
            adapter.notifyDataSetChanged()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned, so the view lifecycle owner exists before events
        // are connected.
        DisplayPutOnModule.connectToContract(this)
    }
}
