/*
 * Shows the discover loading screen as a loading-widget host. Once the view is created,
 * LoadInjector observes the fragment's events, and observeState relays the injected view model's
 * SyncState into the widget's mediator.
 */
package com.galneto.retail.dravavex.displays.discover.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.databinding.ToolbarTitleBinding
import app.lifecycle.MediatorSources
import app.resources.ActionIcons
import sync.SyncState

class LoadFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

  interface LoadCallback {
    fun onLoaded(state: LiveData<*>)
  }

  /**
   * Returns the discover loading icon id under the host's getSyncSource name.
   */
  override fun getSyncSource(): Int {
    return ActionIcons.discoverLoading
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // Only the root of the toolbar title layout is kept; no views are bound.
    return ToolbarTitleBinding.inflate(inflater, container, false).root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    LoadInjector.observeEvents(this)
  }

  override fun observeState(input: MediatorLiveData<SyncState>) {
    MediatorSources.observeSource(input, LoadInjector.provideViewModel(this).state) { syncState: SyncState ->
      input.value = syncState
    }
  }
}
