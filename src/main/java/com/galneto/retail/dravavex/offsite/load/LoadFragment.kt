package com.galneto.retail.dravavex.offsite.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.H_2
import androidx.lifecycle.LiveData
import app.databinding.ComposeHeaderBinding
import app.lifecycle.observeSourceOnMain
import app.scanner2.ScanParamsFactory.INSTANCE as ScanParamsFactory
import sync.SyncState
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import locationbar.LocationBarViewModels
import locationbar.LocationSelection

class LoadFragment : Fragment(), LocationBarViewModels.StateReceiver, LoadingWidgetFragment.LoadingHost {

    interface Listener {
        fun onNavigate(event: LiveData<Unit>)
    }

    /**
     * LoadFragmentHelper.getViewModel returns the instance cached by ViewModelProvider for this
     * fragment, so repeated calls share one LoadingViewModel.
     */
    override fun getLayoutId() = LoadFragmentHelper.getViewModel(this).getStatusText()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ComposeHeaderBinding.inflate(inflater, container, false)
        binding.setModel(LoadFragmentHelper.getViewModel(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists. The activity found by ViewModelLookup gets the dismiss event
        // as its navigation trigger.
        LoadFragmentHelper.notifyListener(this)
    }

    override fun deliverState(input: H_2<LocationSelection>) {
        observeSourceOnMain(input, ScanParamsFactory.buildParams(this).selectedLocation) {
            input.postValue(it)
        }
    }

    /**
     * Feeds the view model's viewState into the second input on the main thread.
     */
    override fun bindSecondInput(input: H_2<SyncState>) {
        observeSourceOnMain(input, LoadFragmentHelper.getViewModel(this).viewState) {
            input.postValue(it)
        }
    }
}
