package com.galneto.retail.dravavex.solvotra2.filtersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.Solvotra2FilterSummaryFragmentBinding
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule

class FilterSummaryFragment : Fragment() {

    /** What FilterSummaryModule needs from the hosting activity. */
    interface Contract {
        fun connectNavigateToLobby(event: LiveData<Unit>)
        fun connectNavigateToEditFilterEvent(event: LiveData<Unit>)
        fun connectNavigateToTeamStatusEvent(event: LiveData<Unit>)
    }

    private val viewModel get() = FilterSummaryModule.currentViewModel(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = Solvotra2FilterSummaryFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FilterSummaryModule.connectToContract(this)
        // The expected amount for the chosen filter is loaded each time the view is created.
        viewModel.loadData()
        // The count-closed behaviour is bound to the host activity but added to this fragment's
        // view lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(CountBehaviourModule.provideNotifyCountClosedBehaviour(requireActivity()))
    }
}
