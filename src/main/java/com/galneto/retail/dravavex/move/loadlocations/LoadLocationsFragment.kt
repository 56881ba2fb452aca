/*
 * Shows the location-loading screen as a loading-widget contract. LoadLocationsModule connects the
 * fragment once its view exists, and connectLoadingState relays the module's loading state into
 * the widget input.
 */
package com.galneto.retail.dravavex.move.loadlocations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.lifecycle.MediatorSources
import app.resources.ActionIcons
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadLocationsFragment: Fragment(), LoadingWidgetFragment.Contract {

  /**
   * Icon shown by the loading widget.
   */
  override fun loadingImage(): Int = ActionIcons.loadLocations

  interface LoadLocationsCallback {
    fun onLoaded(result: LiveData<Unit>)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflates by layout resource id instead of a binding class, so no views are bound here.
    return inflater.inflate(ResourceIdsBlockOne.loadLocationsFragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    LoadLocationsModule.connectToContract(this)
  }

  override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
    // Copies every state the module emits into input, overwriting the previous one.
    MediatorSources.observeSource(input, LoadLocationsModule.getLoadingState(this)) { syncState: LoadingWidgetViewState -> input.value = syncState }
  }
}
