/*
 * Builds and starts the `LoadMenuViewModel` for `LoadMenuFragment`. It also routes the ViewModel's
 * menu event to the host activity. The factory gives the ViewModel a date-time check block, a
 * team-count sync block and a lambda that creates a team count when none exists. Because
 * `ViewModelProvider` keeps the instance per fragment, repeated `getViewModel` calls return the
 * same started ViewModel.
 */
package com.galneto.retail.dravavex.solvotra2.loadmenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import com.galneto.retail.dravavex.solvotra2.CountModule
import com.galneto.retail.dravavex.solvotra2.loadingblocks.CountLoadingBlocksModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule
import lookup.ViewModelLookup

internal object LoadMenuBootstrap {

  fun navigateToMenu(fragment: LoadMenuFragment) {
    // The host activity must implement `Listener`; `LoadMenuActivity` does.
    ViewModelLookup.lookup(fragment.requireActivity(), LoadMenuFragment.Listener::class.java)
        .onMenuRequested(getViewModel(fragment).navigateToMenuEvent)
  }

  fun getViewModel(fragment: LoadMenuFragment) = ViewModelProvider(fragment, ViewModelFactory(fragment)).get(LoadMenuViewModel::class.java)

  class ViewModelFactory(private val fragment: LoadMenuFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

      val application = fragment.requireActivity().application

      // Both blocks are built from the application context, which outlives the fragment's
      // activity.
      val loadingBlocks = LoadingBlocksModule.Builder(application)
          .dateTimeCheckLoadingBlock()
          .addLoadingBlock(CountLoadingBlocksModule.createTeamCountSyncLoadingBlock(application))
          .build()

      // An existing team count is reused rather than replaced.
      val vm = LoadMenuViewModel(loadingBlocks) {
        if (!TeamCountModule.hasInstance()) CountModule.createTeamCount(application)
      }
      // The ViewModel is started here, once, before the provider stores it.
      vm.start()
      // Unchecked cast: this factory always returns a LoadMenuViewModel, whatever modelClass asks
      // for.
      @Suppress("UNCHECKED_CAST")
      return vm as T
    }
  }
}
