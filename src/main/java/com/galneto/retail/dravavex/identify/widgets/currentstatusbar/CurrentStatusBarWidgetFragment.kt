package com.galneto.retail.dravavex.identify.widgets.currentstatusbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.epc.state.ObservedEpcUri
import com.galneto.retail.dravavex.databinding.IdentifyCurrentStatusBarFragmentBinding
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput

/**
 * Shows the assign status of the identified tag as a bar. The parent fragment gives the input and
 * opens the status screens through [Contract].
 */
class CurrentStatusBarWidgetFragment : Fragment() {

    /**
     * What a parent that shows the status bar does: feed the tag in and open the assign-status or
     * the status-help screen.
     */
    interface Listener {
        fun observePresentation(input: MutableLiveData<CurrentStatusBarInput>)
        fun onAssignStatusEvent(event: LiveData<ObservedEpcUri?>)
        fun onAssignStatusHelpEvent(event: LiveData<String?>)
    }

    /**
     * The module's wiring; by default it goes to the parent's Listener members.
     */
    interface Contract : Listener {
        fun connectInput(input: MediatorLiveData<CurrentStatusBarInput>) = observePresentation(input)

        @Suppress("UNCHECKED_CAST")
        fun connectNavigateToStatusEvent(event: LiveData<ObservedEpcUri>) = onAssignStatusEvent(event as LiveData<ObservedEpcUri?>)

        @Suppress("UNCHECKED_CAST")
        fun connectNavigateToStatusTutorialsEvent(event: LiveData<String>) = onAssignStatusHelpEvent(event as LiveData<String?>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentifyCurrentStatusBarFragmentBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = CurrentStatusBarWidgetModule.provideViewModel(this@CurrentStatusBarWidgetFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CurrentStatusBarWidgetModule.connectToContract(this)
    }
}
