/*
 * Hosts the load-count screen. onCreateView binds the view model from LoadCountModule to the
 * inflated layout, and onViewCreated then hooks its navigation to the host's Contract. The loading
 * widget pulls progress through connectLoadingState. The loading image depends on whether a count
 * filter is being built.
 */
package com.galneto.retail.dravavex.solvotra2.loadcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.lifecycle.observeSourceOnMain
import app.resources.ActionIcons
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.databinding.Solvotra2LoadCountFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadCountFragment : Fragment(), LoadingWidgetFragment.Contract {

    /** What LoadCountModule needs from the hosting activity: where loading leads on to. */
    interface Contract {
        fun connectNavigateToLobbyEvent(event: LiveData<Unit>)
        fun connectNavigateToResumeEvent(event: LiveData<Unit>)
        fun connectNavigateToFilterSummaryEvent(event: LiveData<Unit>)
    }

    /** A partial count (a count filter is being built) shows its own image. */
    override fun loadingImage(): Int = if (FilterBuilderModule.hasInstance()) {
        ActionIcons.FILTERED_LAYOUT
    } else {
        ActionIcons.DEFAULT_LAYOUT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = Solvotra2LoadCountFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(LoadCountModule.currentViewModel(this))
        // Tying the binding to the view lifecycle stops its LiveData updates once the view is
        // destroyed, even while the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadCountModule.connectToContract(this)
    }

    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        input.observeSourceOnMain(LoadCountModule.currentViewModel(this).loadingState) {
            // postValue hands each state to the main thread asynchronously; if several arrive
            // before it runs, only the latest reaches the widget.
            input.postValue(it)
        }
    }
}
