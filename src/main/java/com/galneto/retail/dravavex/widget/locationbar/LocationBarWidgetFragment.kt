package com.galneto.retail.dravavex.widget.locationbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.WidgetLocationBarFragmentBinding
import locationbar.LocationBarViewModels

/**
 * Shows the location a screen works on, or where items move from and to. The parent fragment says
 * which through its [Contract], or as a [LocationBarViewModels.StateReceiver] through the selection
 * it is handed.
 */
class LocationBarWidgetFragment : Fragment() {

    interface Contract {
        fun connectLocationBarInput(input: MediatorLiveData<LocationBarWidgetInputModel>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetLocationBarFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = LocationBarWidgetModule.currentViewModel(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (parentFragment is LocationBarViewModels.StateReceiver) LocationBarWidgetModule.connectToStateReceiver(this)
        else LocationBarWidgetModule.connectToContract(this)
    }
}
