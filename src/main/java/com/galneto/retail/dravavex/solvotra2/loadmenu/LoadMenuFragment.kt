/*
 * Shows the loading screen before the menu. The layout is bound to the `LoadMenuViewModel`, and
 * the view lifecycle owns the binding. After the view is created, the fragment registers the
 * menu-navigation event with the host activity. As a `LoadingWidgetFragment.Contract` it supplies
 * the loading image and copies the ViewModel's loading states into the widget. All three routes go
 * through `getViewModel`, so whichever runs first creates and starts the ViewModel.
 */
package com.galneto.retail.dravavex.solvotra2.loadmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.Solvotra2LoadMenuFragmentBinding
import app.lifecycle.observeSourceOnMain
import app.resources.ActionIcons
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadMenuFragment : Fragment(), LoadingWidgetFragment.Contract {

  override fun loadingImage() = ActionIcons.loadMenu

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return Solvotra2LoadMenuFragmentBinding.inflate(inflater, container, false).apply {
      // The provider returns the same ViewModel that connectLoadingState and navigateToMenu use.
      setViewModel(LoadMenuBootstrap.getViewModel(this@LoadMenuFragment))
      // Using the view's lifecycle stops binding observations when the view is destroyed, even if
      // the fragment itself lives on.
      lifecycleOwner = viewLifecycleOwner
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs on each view creation, so each new view registers the navigation event again.
    LoadMenuBootstrap.navigateToMenu(this)
  }

  override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
    // Copies each loading state into the widget's LiveData on the main thread.
    input.observeSourceOnMain(LoadMenuBootstrap.getViewModel(this).loadingState) {
      input.value = it
    }
  }

  /**
   * Implemented by the host activity, which `LoadMenuBootstrap` finds through `ViewModelLookup`.
   */
  interface Listener {

    fun onMenuRequested(event: LiveData<Unit>)
  }

}
