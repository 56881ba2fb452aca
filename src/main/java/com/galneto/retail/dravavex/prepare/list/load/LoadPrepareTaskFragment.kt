package com.galneto.retail.dravavex.prepare.list.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.databinding.TextItemBinding
import app.lifecycle.MediatorSources
import app.resources.R
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import sync.SyncState

/**
 * The loading of data fragment is responsible for showing a loading message while preparing
 * an instance of the expected stock loader.
 */
class LoadPrepareTaskFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TextItemBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so this binding and observeLoadingState share
        // one LoadingViewModel instance.
        binding.item = PrepareTaskModule.getViewModel(this)
        // Using the view lifecycle stops bound updates once the view is destroyed, even while the
        // fragment itself still exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /*
     * --------------------------------------------------
     * DataSource implementation, it uses the expected stock loader
     * view model to obtain the data from.
     * --------------------------------------------------
     */

    override fun observeLoadingState(input: MediatorLiveData<SyncState>) = MediatorSources.observeSource(input, PrepareTaskModule.getViewModel(this).uiState) { status -> input.value = status }

    /**
     * This returns a string resource id, not a layout id.
     */
    override fun getLoadingLayoutId() = R.string.widget_loading_default

    /*
     * --------------------------------------------------
     * LifeCycle events of this load data fragment
     * --------------------------------------------------
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done once the view exists, so the host activity starts observing the load events only
        // after the loading message is in place.
        PrepareTaskModule.observeLoad(this)
    }

    /*
     * --------------------------------------------------
     * Interactions between different fragments and this fragment.
     * --------------------------------------------------
     */

    interface LoadListener {

        /**
         * Event which is posted when load data has completed.
         *
         * @param event The event which is posted to notify the load data is completed.
         */
        fun onLoadEvent(event: LiveData<Unit>)

    }

}
