package com.galneto.retail.dravavex.solvotra2.loadfilter

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.expected.quantity.ExpectedGtinQuantityFactory.INSTANCE as ExpectedGtinQuantityFactory
import app.session2.CountActivityRegistry.INSTANCE as CountActivityRegistry
import app.teamcount.SessionModule
import app.teamcount.TeamCountSession
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import filterloading.TextState
import lookup.ViewModelLookup
import sync.SyncRunnerFactory

internal object LoadFilterBootstrap {

  fun bindFragment(fragment: LoadFilterFragment) {
    val activity = fragment.requireActivity()
    // The hosting activity is expected to implement LoadFilterListener; LoadFilterActivity does.
    val listener = ViewModelLookup.lookup(activity, LoadFilterFragment.LoadFilterListener::class.java)
    val viewModel = getViewModel(fragment)

    listener.openSelectFilter(viewModel.selectFilterEvent)
    listener.openLoadCount(viewModel.loadCountEvent)
  }

  /**
   * Scoped to the fragment, so the factory only runs when this fragment has no TextState yet.
   */
  fun getViewModel(fragment: LoadFilterFragment): TextState =
      ViewModelProvider(fragment, LoadFilterViewModelFactory(fragment)).get(TextState::class.java)

  /**
   * Null when the activity was started without a count code to join.
   */
  private fun getJoiningExistingCount(fragment: LoadFilterFragment) =
      fragment.requireActivity().intent.getStringExtra(LoadFilterActivity.EXTRA_JOINING_EXISTING_COUNT)

  /**
   * Passed to TextState as a lambda, so the builder is only created when that lambda is invoked.
   */
  private suspend fun createFilterBuilder(application: Application) = FilterBuilderModule.createFilterBuilder(
      FilterBuilderModule.FilterBuilderConfig(
          application,
          CountActivityRegistry.getFilteredActivities(),
          ExpectedGtinQuantityFactory.createProvider(application),
      ))

  class LoadFilterViewModelFactory(private val fragment: LoadFilterFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      val application = fragment.requireActivity().application

      val syncRunner = SyncRunnerFactory.Builder(application)
          .addDalbeDor()
          .build()

      val viewModel = TextState(
          syncRunner,
          getJoiningExistingCount(fragment),
          SessionModule.getInstance().teamInfoLiveData,
          { createFilterBuilder(application) })
      viewModel.release()
      // Unchecked cast: this factory always builds a TextState, so it only fits
      // get(TextState::class.java).
      return viewModel as T
    }
  }
}
