/*
 * Binds the summary layout to the view model from SummaryModule in onCreateView, then has
 * SummaryModule connect the fragment once the view exists.
 */
package com.galneto.retail.dravavex.prepare.list.instruction.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.PrepareInstructionSummaryFragmentBinding

/**
 * Shows the summary of the loaded prepare task and hands the start tap to the host activity.
 */
class SummaryFragment : Fragment() {

    /**
     * The start event carries no value, so the host reacts to each emission as one tap.
     */
    interface Contract {
        fun connectStartTappedEvent(event: LiveData<Unit>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PrepareInstructionSummaryFragmentBinding.inflate(inflater, container, false).also { binding ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.viewModel = SummaryModule.currentViewModel(this)
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, when the binding already has its view model.
        SummaryModule.connectToContract(this)
    }
}
