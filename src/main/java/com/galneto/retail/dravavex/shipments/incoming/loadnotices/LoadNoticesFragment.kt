package com.galneto.retail.dravavex.shipments.incoming.loadnotices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingLoadNoticesFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

/**
 * Fragment that binds the load notices view model and reports its loading state.
 */
class LoadNoticesFragment : Fragment(), LoadingWidgetFragment.Contract {

    ///////////////////////////////////////////////////////////////////////////
    // Loading interface
    ///////////////////////////////////////////////////////////////////////////

    override fun loadingImage() = R.drawable.hub_receive_shipment

    /**
     * Feeds each loading state of the view model into input; the first call starts loading.
     */
    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        input.safeAddSource(LoadNoticesModule.provideLoadingState(this)) { input.postValue(it) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Life-cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = ShipmentsIncomingLoadNoticesFragmentBinding
            .inflate(inflater, container, false)
            .apply {
                // Data binding uses the view lifecycle rather than the fragment's, so bound
                // LiveData stops updating once the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding is already set up.
        LoadNoticesModule.connectToContract(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Host
    ///////////////////////////////////////////////////////////////////////////

    interface Contract {
        /**
         * The host navigates on each value emitted by these events.
         */
        fun connectNavigateToSelectSubLocationEvent(event: LiveData<Unit>)
        fun connectNavigateToNorneVelEvent(event: LiveData<String>)
        val locationId: String
        val useCase: UseCase
    }
}
