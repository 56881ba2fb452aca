/*
 * Inflates the disposition layout, binds it to the view model from
 * `CurrentDispositionWidgetModule` with the view's lifecycle, and then connects the model to the
 * parent fragment through `Contract`.
 */
package com.galneto.retail.dravavex.identify.widgets.currentdisposition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.IdentifyCurrentDispositionFragmentBinding
import identify.IdentifyInput

/**
 * Shows the current disposition of the identified item. The parent fragment gives the input
 * through [Contract].
 */
class CurrentDispositionWidgetFragment : Fragment() {
    /**
     * The parent adds its identify input as a source of the given mediator.
     */
    interface Contract {
        fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentifyCurrentDispositionFragmentBinding.inflate(inflater, container, false).apply {
            // Binding LiveData in the layout then stops updating when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
            viewModel = CurrentDispositionWidgetModule.currentViewModel(this@CurrentDispositionWidgetFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connects only after the binding already holds the view model.
        CurrentDispositionWidgetModule.connectToContract(this)
    }
}
