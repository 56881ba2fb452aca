package com.galneto.retail.dravavex.prepare.list.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrepareLoadTaskFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

/**
 * The loading of data fragment is responsible for showing a loading message while preparing
 * an instance of the expected stock loader.
 */
class LoadPrepareTaskFragment : Fragment(), LoadingWidgetFragment.Contract {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrepareLoadTaskFragmentBinding.inflate(inflater, container, false)
        // The view model is scoped to this fragment, so this binding and connectLoadingState share
        // one LoadPrepareTaskViewModel instance.
        binding.viewModel = LoadPrepareTaskModule.currentViewModel(this)
        // Using the view lifecycle stops bound updates once the view is destroyed, even while the
        // fragment itself still exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /*
     * --------------------------------------------------
     * Loading widget contract, it uses the load prepare task
     * view model to obtain the data from.
     * --------------------------------------------------
     */

    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        input.safeAddSource(LoadPrepareTaskModule.currentViewModel(this).loadingState) { state -> input.value = state }
    }

    override fun loadingImage() = R.drawable.hub_search

    /*
     * --------------------------------------------------
     * LifeCycle events of this load data fragment
     * --------------------------------------------------
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done once the view exists, so the host activity starts observing the load events only
        // after the loading message is in place.
        LoadPrepareTaskModule.connectToContract(this)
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
