package com.galneto.retail.dravavex.offsite.selectlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import databinding.CounterBaseBinding
import lifecycle.observeSourceOnMain
import locationbar.LocationBarFragment
import locationbar.LocationSelection
import sublocation.SubLocationViewModels
import com.galneto.retail.dravavex.offsite.selectlocation.SelectLocationBinder.INSTANCE as SelectLocationBinder

/**
 * Hosts the select location ui ([CounterBaseBinding]).
 */
class SelectLocationFragment :
    Fragment(),
    LocationBarFragment.StateReceiver,
    SelectSubLocationWidgetFragment.LocationHost {

    override fun getLocations(): List<*> {
        return SelectLocationBinder.getLocations(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CounterBaseBinding.inflate(inflater, container, false)
        // The view lifecycle, not the fragment's, lets data binding stop observing when the view
        // is destroyed while the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = SelectLocationBinder.obtainViewModel(this)

        return binding.root
    }

    override fun onEvent(event: LiveData<*>) {
        SelectLocationBinder.handleEvent(this, event)
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // Copies each value of the shared selected location into the location bar's input, so the
        // bar follows the sub-location picker.
        observeSourceOnMain(input, SubLocationViewModels.get(this).getSelectedLocation()) { input.value = it }
    }

    /**
     * Callback interface used by [SelectLocationFragment]'s host.
     */
    interface SelectLocationListener {

        /**
         * Receives the [event] that emits the id of each selected location.
         */
        fun onLocationSelected(event: LiveData<String>)
    }
}
