/*
 * Inflates the layout with a view model from ShowBarcodeWidgetModule in onCreateView, then hands
 * the fragment to ShowBarcodeWidgetModule.connectToContract once its view exists.
 */
package com.galneto.retail.dravavex.identify.widgets.showbarcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.IdentifyShowBarcodeFragmentBinding
import identify.IdentifyInput

/**
 * Shows the digital link of the identified item as a QR code. The parent fragment gives the input
 * through [Contract].
 */
class ShowBarcodeWidgetFragment : Fragment() {
    /**
     * The input is a MediatorLiveData, so the implementer can add its own sources of IdentifyInput
     * to it.
     */
    interface Contract {
        fun connectIdentifyInput(input: MediatorLiveData<IdentifyInput>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentifyShowBarcodeFragmentBinding.inflate(inflater, container, false).apply {
            // Bound LiveData follows the view's lifecycle, so it stops updating the layout once
            // the view is destroyed, even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = ShowBarcodeWidgetModule.provideViewModel(this@ShowBarcodeWidgetFragment)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Connecting here runs after onCreateView, when the binding already has its view model.
        ShowBarcodeWidgetModule.connectToContract(this)
    }
}
