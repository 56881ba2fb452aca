/*
 * Displays a compliance loading screen that serves as a loading-widget contract. After the view is
 * created, DisplayLoadingModule connects the fragment. connectLoadingState then forwards the view
 * model's loadingState into the widget's mediator input, while loadingImage supplies the icon.
 */
package com.galneto.retail.dravavex.displays.compliance.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.databinding.DisplaysComplianceLoadingFragmentBinding
import app.lifecycle.MediatorSources
import app.resources.ActionIcons
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class DisplayLoadingFragment : Fragment(), LoadingWidgetFragment.Contract {

  interface LoadingCallback {
    fun onLoaded(state: LiveData<Unit>)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = DisplaysComplianceLoadingFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs after onCreateView, so the view exists before the wiring starts.
    DisplayLoadingModule.connectToContract(this)
  }

  override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
    // Each state delivered from the module's current view model is copied into input, so the
    // widget shows the latest one.
    MediatorSources.observeSource(input, DisplayLoadingModule.currentViewModel(this).loadingState) { state: LoadingWidgetViewState ->
      input.value = state
    }
  }

  override fun loadingImage(): Int {
    return ActionIcons.complianceLoading
  }
}
