package com.galneto.retail.dravavex.shipments.incoming.loadnotices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.H_2
import androidx.lifecycle.LiveData
import app.databinding.FragmentLoadNoticesBinding
import app.lifecycle.observeSourceOnMain
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import zaltenex.ShipmentAction
import sync.SyncState

/**
 * Fragment that binds the load notices view model and reports its loading state.
 */
class LoadNoticesFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

    ///////////////////////////////////////////////////////////////////////////
    // Loading interface
    ///////////////////////////////////////////////////////////////////////////

    override val loadingViewId: Int
        get() = R.id.noticesLoading

    /**
     * Feeds each event from LoadNoticesModule.getLastEvent into input while this fragment
     * observes.
     */
    override fun observeLoading(input: H_2<SyncState>) {
        input.observeSourceOnMain(LoadNoticesModule.getLastEvent(this)) { input.m(it) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Life-cycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val binding = FragmentLoadNoticesBinding
            .inflate(inflater, container, false)
            .apply {
                // Data binding uses the view lifecycle rather than the fragment's, so bound
                // LiveData stops updating once the view is destroyed.
                viewModel = LoadNoticesModule.getViewModel(this@LoadNoticesFragment)
                lifecycleOwner = viewLifecycleOwner
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding and its view model are already set up.
        LoadNoticesModule.bindLoadNoticesState(this)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Host
    ///////////////////////////////////////////////////////////////////////////

    interface LoadNoticesHost {
        /**
         * The host navigates on each value emitted by event.
         */
        fun onNoticeSelected(event: LiveData<String>)
        val locationId: String
        val useCase: ShipmentAction
    }
}
