/*
 * Shows the take-off suggestion list and forwards its view model's events to the hosting activity.
 * onCreateView inflates the data-bound layout and gets the view model and adapter from
 * DisplayTakeOffModule. It then pushes every new view state into the adapter. onViewCreated
 * connects the events through Contract, so the connection happens only once a view exists.
 * Listener is what the activity implements, and Contract maps the module's connect calls onto it.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.databinding.DisplaysComplianceTakeOffFragmentBinding
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffAdapter
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffViewState

class DisplayTakeOffFragment : Fragment() {

    /**
     * Callbacks receive the event streams themselves, not single values; the implementer
     * subscribes to them, as DisplayTakeOffActivity does.
     */
    interface Listener {
        fun onIdentifyRequested(event: LiveData<String>)
        fun onDoneRequested(event: LiveData<Unit>)
        fun onDetailsRequested(event: LiveData<String>)
    }

    /**
     * What DisplayTakeOffModule connects: a tapped article image asks to identify its option code,
     * the finish button ends the change, and a tapped put-on suggestion opens its details.
     */
    interface Contract : Listener {
        fun connectArticleImageTappedEvent(event: LiveData<String>) = onIdentifyRequested(event)
        fun connectFinishDisplayChangeEvent(event: LiveData<Unit>) = onDoneRequested(event)
        fun connectPutOnSuggestionTappedEvent(event: LiveData<String>) = onDetailsRequested(event)
    }

    companion object {
        private fun updateAdapter(adapter: DisplayTakeOffAdapter, viewState: DisplayTakeOffViewState) {
            adapter.setViewState(viewState)
            // The whole list is redrawn on each state because no diff between the old and new
            // states is computed.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DisplaysComplianceTakeOffFragmentBinding.inflate(inflater, container, false)
        val model = DisplayTakeOffModule.currentViewModel(this)
        val adapter = DisplayTakeOffModule.provideAdapter(this)
        binding.viewModel = model
        // Tying data binding to the view's lifecycle stops binding updates once the view is
        // destroyed, even if the fragment itself survives.
        binding.lifecycleOwner = viewLifecycleOwner
        setupSuggestionsList(binding.takeOffSuggestionsListRv, adapter)
        model.viewState.observe(viewLifecycleOwner) { updateAdapter(adapter, it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DisplayTakeOffModule.connectToContract(this)
    }

    private fun setupSuggestionsList(
        list: RecyclerView,
        adapter: DisplayTakeOffAdapter,
    ) {
        // The adapter decides per position whether a divider is drawn
        list.addItemDecoration(adapter.createDividerDecoration(requireContext()) { adapter.hasFollowingDivider(it) })
        // The list is vertical and not reversed, so the first suggestion sits at the top.
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter
    }
}
