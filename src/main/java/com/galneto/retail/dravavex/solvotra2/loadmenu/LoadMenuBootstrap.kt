package com.galneto.retail.dravavex.solvotra2.loadmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.loading6.SyncMessagesFactory.instance as SyncMessagesFactory
import app.session2.DeviceSessionStarter.INSTANCE as DeviceSessionStarter
import lookup.ViewModelLookup
import sync.SyncRunnerFactory
import widget.loading.LoadingViewModel

internal object LoadMenuBootstrap {

  fun navigateToMenu(fragment: LoadMenuFragment) {
    // The hosting activity must implement Listener, as LoadMenuActivity does.
    ViewModelLookup.lookup(fragment.requireActivity(), LoadMenuFragment.Listener::class.java)
        .onMenuRequested(getViewModel(fragment).singleEvent)
  }

  fun getViewModel(fragment: LoadMenuFragment) = ViewModelProvider(fragment, ViewModelFactory(fragment)).get(LoadingViewModel::class.java)

  class ViewModelFactory(private val fragment: LoadMenuFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

      val application = fragment.requireActivity().application

      val syncRunner = SyncRunnerFactory.Builder(application)
          .addDateTimeOfflineCheck()
          .addBlock(SyncMessagesFactory.create(application))
          .build()

      val vm = LoadingViewModel(syncRunner) { DeviceSessionStarter.registerDevice(application) }
      vm.release()
      // Unchecked cast: this factory always returns a LoadingViewModel, whatever modelClass asks
      // for.
      return vm as T
    }
  }
}
