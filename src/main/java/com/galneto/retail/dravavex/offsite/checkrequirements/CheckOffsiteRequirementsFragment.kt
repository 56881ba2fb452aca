/*
 * Shows the offsite requirements check as a loading-widget contract. After the view is created,
 * CheckOffsiteRequirementsModule connects the fragment, connectLoadingState feeds the module's
 * loading state to the widget, and loadingImage supplies its icon. The nested RequirementsCallback
 * and Contract each declare one method taking a LiveData of Unit.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.databinding.OffsiteCheckRequirementsFragmentBinding
import app.lifecycle.MediatorSources
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.resources.ActionIcons
import app.site4.SiteRepositoryProvider
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class CheckOffsiteRequirementsFragment : Fragment(), LoadingWidgetFragment.Contract {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = OffsiteCheckRequirementsFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Must run after the view exists; onCreateView has already returned the inflated root by then.
    CheckOffsiteRequirementsModule.connectToContract(this)
  }

  override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
    // Mirrors every state of the module's view model into the loading widget's input. The
    // last emission wins.
    MediatorSources.observeSource(input, CheckOffsiteRequirementsModule.getLoadingState(this)) { value: LoadingWidgetViewState ->
      input.value = value
    }
  }

  override fun loadingImage(): Int = ActionIcons.checkOffsiteRequirements

  interface RequirementsCallback {
    /**
     * Receives the check's result as a LiveData of Unit, so only the emission itself carries
     * meaning.
     */
    fun onRequirementsChecked(result: LiveData<Unit>)
  }

  /**
   * What CheckOffsiteRequirementsModule needs from the hosting activity.
   */
  interface Contract {
    fun connectOnLoadingDoneEvent(event: LiveData<Unit>)
  }
}
