/*
 * Shows the take-off details list and passes its article-image taps to the hosting activity. As on
 * the take-off screen, onCreateView builds the data binding and gets the view model and adapter
 * from DisplayTakeOffDetailsModule. It then pushes each view state into the adapter, and
 * onViewCreated connects events through Contract once the view exists. Only the identify event is
 * wired here. Unlike the take-off list, every row gets the same divider.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoffdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppIds
import com.galneto.retail.dravavex.databinding.DisplaysComplianceTakeOffDetailsFragmentBinding
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsAdapter
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsViewState as TakeOffDetailsState

class DisplayTakeOffDetailsFragment : Fragment() {

    interface Listener {
        fun onIdentifyRequested(event: LiveData<String>)
    }

    /**
     * What DisplayTakeOffDetailsModule connects: a tapped article image asks to identify its option
     * code.
     */
    interface Contract : Listener {
        /**
         * Maps the module's connect call onto the listener method that
         * DisplayTakeOffDetailsActivity implements.
         */
        fun connectArticleImageTappedEvent(event: LiveData<String>) = onIdentifyRequested(event)
    }

    companion object {
        private fun updateDetailsAdapter(adapter: DisplayTakeOffDetailsAdapter, viewState: TakeOffDetailsState) {
            adapter.setViewState(viewState)
            // Each state triggers a full redraw, since the adapter is not given a diff.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DisplaysComplianceTakeOffDetailsFragmentBinding.inflate(inflater, container, false)
        val model = DisplayTakeOffDetailsModule.currentViewModel(this)
        val adapter = DisplayTakeOffDetailsModule.provideAdapter(this)
        binding.setViewModel(model)
        // Binding expressions follow the view's lifecycle, so they stop updating once the view is
        // torn down.
        binding.lifecycleOwner = viewLifecycleOwner
        setupDetailsList(binding.takeOffSuggestionsListRv, adapter)
        model.viewState.observe(viewLifecycleOwner) { updateDetailsAdapter(adapter, it) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DisplayTakeOffDetailsModule.connectToContract(this)
    }

    private fun setupDetailsList(
        list: RecyclerView,
        adapter: DisplayTakeOffDetailsAdapter,
    ) {
        val fragment = this
        val manager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
        val divider = DividerItemDecoration(fragment.requireContext(), LinearLayoutManager.VERTICAL).also {
            // The !! throws if the divider drawable cannot be loaded, so the resource must exist.
            val drawable = ResourcesCompat.getDrawable(fragment.resources, AppIds.ActionIcons.listDivider, null)!!
            it.setDrawable(drawable)
        }
        list.addItemDecoration(divider)
        list.layoutManager = manager
        list.adapter = adapter
    }
}
