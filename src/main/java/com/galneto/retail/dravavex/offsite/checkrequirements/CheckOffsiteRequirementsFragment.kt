package com.galneto.retail.dravavex.offsite.checkrequirements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.databinding.ComposeLayoutBinding
import app.lifecycle.MediatorSources
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.resources.ActionIcons
import app.site4.SiteRepositoryProvider
import sync.SyncState

class CheckOffsiteRequirementsFragment : Fragment(), LocationBarViewModels.StateReceiver, LoadingWidgetFragment.LoadingHost {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = ComposeLayoutBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Each currentSite emission replaces the selection with a Single holding that site's id. Earlier
   * selections are discarded.
   */
  override fun deliverState(inputState: MediatorLiveData<LocationSelection?>) {
    MediatorSources.observeSource(
      inputState,
      SiteRepositoryProvider.getInstance().createSiteRepository().selectedSite()
    ) { input ->
      inputState.value = LocationSelection.Single(input.id)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Bound after super, once the view from onCreateView exists.
    CheckRequirementsBinder.bind(this)
  }

  override fun onLoadData(input: MediatorLiveData<SyncState>) {
    // Mirrors every SyncState from the binder's live events into the loading widget's input. The
    // last emission wins.
    MediatorSources.observeSource(input, CheckRequirementsBinder.getLiveEvents(this)) { value: SyncState ->
      input.value = value
    }
  }

  /**
   * The loading widget asks the host for this id.
   */
  override fun getLayoutResId(): Int = ActionIcons.checkOffsiteRequirements

  interface RequirementsCallback {
    fun onRequirementsChecked(result: LiveData<Unit>)
  }

  /**
   * What CheckOffsiteRequirementsModule needs from the hosting activity.
   */
  interface Contract {
    fun connectOnLoadingDoneEvent(event: LiveData<Unit>)
  }
}
