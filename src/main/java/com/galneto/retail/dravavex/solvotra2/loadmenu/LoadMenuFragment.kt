package com.galneto.retail.dravavex.solvotra2.loadmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.HeaderBinding
import app.lifecycle.observeSourceOnMain
import app.resources.ActionIcons
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import sync.SyncState

class LoadMenuFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

  override fun getSyncSource() = ActionIcons.loadMenu

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return HeaderBinding.inflate(inflater, container, false).apply {
      // The provider returns the same ViewModel that observeLoadingState and navigateToMenu use.
      viewModel = LoadMenuBootstrap.getViewModel(this@LoadMenuFragment)
      // Uses the view lifecycle, so bindings stop when the view is destroyed even if the fragment
      // remains.
      lifecycleOwner = viewLifecycleOwner
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Hooks up navigation only after the view exists.
    LoadMenuBootstrap.navigateToMenu(this)
  }

  override fun observeState(bridgedState: MediatorLiveData<SyncState>) {
    // Copies each loading state into the host's LiveData on the main thread.
    bridgedState.observeSourceOnMain(LoadMenuBootstrap.getViewModel(this).liveState) {
      bridgedState.value = it
    }
  }

  interface Listener {

    fun onMenuRequested(event: LiveData<Unit>)
  }

}
