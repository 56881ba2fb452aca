/*
 * Lists a tag's assignable statuses as radio rows and records the one picked. `onCreateView`
 * builds the adapter and binds it to the view model's `statuses` and `selection`. `onViewCreated`
 * then hands the same model's input and selection to the parent fragment, which feeds in the EPC
 * and observes picks. Both steps obtain the model from `AssignableStatusesWidgetModule`, scoped to
 * this fragment.
 */
package com.galneto.retail.dravavex.identify.widgets.assignablestatuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesFragmentBinding

/**
 * Lists the statuses the parent's tag can be given; the pick goes back to the parent through
 * [Listener].
 */
class AssignableStatusesWidgetFragment : Fragment() {

    /**
     * The parent's side: it pushes the observed EPC into the given input and reacts to each
     * selection, including null.
     */
    interface Listener {
        fun observeEpcInput(input: MutableLiveData<ObservedEpcUri>)
        fun observeStatusSelection(event: LiveData<AssignableStatusType?>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentifyAssignableStatusesFragmentBinding.inflate(inflater, container, false)
        // `ViewModelProvider` keyed on this fragment gives `connectToListener` the same instance
        // later.
        val model = AssignableStatusesWidgetModule.provideViewModel(this)
        val adapter = AssignableStatusesWidgetAdapter(object : AssignableStatusesWidgetAdapter.Listener {
            // A click only updates the model's selection. The row's check mark follows through the
            // selection observer below.
            override fun onStatusClicked(status: AssignableStatusType?) = model.onStatusClicked(status)
        })
        binding.recyclerViewStatusList.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerViewStatusList.adapter = adapter
        // Both setters call `notifyDataSetChanged`, so every new list or selection redraws all
        // rows.
        model.statuses.observe(viewLifecycleOwner) { adapter.statuses = it }
        model.selection.observe(viewLifecycleOwner) { adapter.selected = it }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after the view exists, so the parent's observers see the model the adapter
        // already shows.
        AssignableStatusesWidgetModule.connectToListener(this)
    }
}
