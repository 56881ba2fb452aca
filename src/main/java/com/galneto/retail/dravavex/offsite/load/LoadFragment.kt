package com.galneto.retail.dravavex.offsite.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.OffsiteLoadFragmentBinding
import app.lifecycle.observeSourceOnMain
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment

class LoadFragment : Fragment(), LoadingWidgetFragment.Contract {

    interface Listener {
        fun onNavigate(event: LiveData<Unit>)
    }

    /**
     * What LoadModule needs from the hosting activity: the loading-done event that leads on to
     * counting.
     */
    interface Contract {
        fun connectNavigateToCountEvent(event: LiveData<Unit>)
    }

    /**
     * LoadModule.currentViewModel returns the instance cached by ViewModelProvider for this
     * fragment, so repeated calls share one LoadViewModel.
     */
    override fun loadingImage() = LoadModule.currentViewModel(this).getLoadingImage()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OffsiteLoadFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(LoadModule.currentViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists. The host activity gets the loading-done event as its
        // navigation trigger.
        LoadModule.connectToContract(this)
    }

    /**
     * Feeds the view model's loading state into the loading widget's input on the main thread.
     */
    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        input.observeSourceOnMain(LoadModule.currentViewModel(this).loadingState) {
            input.postValue(it)
        }
    }
}
