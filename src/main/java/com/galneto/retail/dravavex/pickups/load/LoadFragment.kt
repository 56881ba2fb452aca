/*
 * Binds the pickups load layout to a LoadingWidgetViewModel from LoadHelper and feeds two widgets.
 * The location bar gets a single selection built from the host's location id. The loading widget
 * gets the view model's sync state and the sync source id. After the view is created, LoadHelper
 * wires the view model's dismiss event to the host's scan requests. The code expects LoadActivity
 * as the host.
 */
package com.galneto.retail.dravavex.pickups.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.databinding.FragmentHostBinding4
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import resources.AppIds
import sync.SyncState

class LoadFragment :
    Fragment(),
    LoadingWidgetFragment.LoadingHost,
    LocationBarViewModels.StateReceiver {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHostBinding4.inflate(inflater, container, false).apply {
            // ViewModelProvider scoped to this fragment keeps one instance, so this call and the
            // later getViewModel calls share the same view model.
            setViewModel(LoadHelper.getViewModel(this@LoadFragment))
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        input.value =
            LocationSelection.Single((requireActivity() as LoadActivity).getLocationId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only once the view exists, after onCreateView has bound the view model.
        LoadHelper.bindEvents(this)
    }

    override fun observeState(input: MediatorLiveData<SyncState>) {
        // Each viewState value is copied into the widget's mediator on the main thread.
        observeSourceOnMain(input, LoadHelper.getViewModel(this).viewState) {
            input.value = it
        }
    }

    override fun getSyncSource(): Int = AppIds.pickups_load

    /**
     * [LoadFragment] destination's host.
     */
    interface LoadHost {

        /**
         * Observes the requests from [LoadFragment]'s ui to continue to the scan screen.
         */
        fun observeScanRequests(event: LiveData<Unit>)

        /**
         * Lets the hosting activity provide the location id.
         */
        fun getLocationId(): String
    }
}
